/*
 * Connects AnswerInterviewActivity's title label, answer box and submit view to views in the
 * layout. Taps on the title bar's right view call submit, through a listener that ignores a click
 * arriving while an earlier one is still being handled. unbind clears all three references.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;

public class AnswerInterviewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.AnswerInterviewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ai_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.ai_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ai_answer_et, "field 'answerEt'");
        target.answerEt = finder.castView(view, R.id.ai_answer_et, "field 'answerEt'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
        target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
        // Debouncing keeps a fast double tap from calling submit twice before it can disable the
        // view.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.submit();
            }
        });
    }

    /**
     * Clearing every bound field drops the activity's references to the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.answerEt = null;
        target.submitTv = null;
    }
}
