/*
 * Connects MemberInterviewActivity to its layout: bind finds the required ai_interview_list view
 * and stores it in interviewList, and unbind sets that field back to null.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MemberInterviewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberInterviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ai_interview_list, "field 'interviewList'");
    target.interviewList = finder.castView(view, R.id.ai_interview_list, "field 'interviewList'");
  }

  @Override
  public void unbind(T target) {
    target.interviewList = null;
  }
}
