// Stand-in for promptlibrary's PromptButton (not served by any registry): one button of a PromptDialog sheet.
package me.leefeng.promptlibrary;

public class PromptButton {

    private String text;
    private int textColor = 0xFF333333;
    private PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
