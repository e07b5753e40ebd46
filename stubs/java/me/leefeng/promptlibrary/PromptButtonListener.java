// Stand-in for promptlibrary's PromptButtonListener (not served by any registry): called with the sheet button that was clicked.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton button);
}
