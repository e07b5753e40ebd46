/*
 * Binds the views of the profile-editing screen into the fields of an EditInfoActivity and
 * attaches its click handlers. bind handles one id at a time: it finds the required view in
 * source, casts it to the field's type and, where a handler exists, attaches a debouncing listener
 * that calls back into target. Some ids get only a field, some get both a field and a listener,
 * and two get only a listener. unbind nulls the twenty view fields and leaves the listeners on the
 * views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * The bound T extends EditInfoActivity, so the same binder also serves subclasses. ButterKnife
 * finds this class by the activity's class name plus the $$ViewBinder suffix.
 */
public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener must therefore come right
    // after its own findRequiredView and before the next assignment replaces view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.nickname_tv, "field 'nickNameTv'");
    target.nickNameTv = (TextView) finder.castView(view, R.id.nickname_tv, "field 'nickNameTv'");
    view = (View) finder.findRequiredView(source, R.id.sign_tv, "field 'signTv'");
    target.signTv = (EditText) finder.castView(view, R.id.sign_tv, "field 'signTv'");
    view = (View) finder.findRequiredView(source, R.id.lxfs_et, "field 'lxfsEt'");
    target.lxfsEt = (EditText) finder.castView(view, R.id.lxfs_et, "field 'lxfsEt'");
    // The age view is both stored in ageTv and given the date-picker handler, which is why its
    // description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.age_tv, "field 'ageTv' and method 'chooseAge'");
    target.ageTv = (TextView) finder.castView(view, R.id.age_tv, "field 'ageTv'");
    // DebouncingOnClickListener drops a repeat click that arrives before its guard is re-enabled
    // on the next main-thread pass. A quick double tap therefore opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = (TextView) finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    // city_tv, title_right, nickname_lin and line_sex all call the same onClick(View). The clicked
    // view p0 is passed through so the handler can switch on its id.
    view = (View) finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = (TextView) finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.jin_dou_phone, "field 'jin_dou_phone'");
    target.jin_dou_phone = (EditText) finder.castView(view, R.id.jin_dou_phone, "field 'jin_dou_phone'");
    view = (View) finder.findRequiredView(source, R.id.jin_dou_yuyin, "field 'jin_dou_yuyin'");
    target.jin_dou_yuyin = (EditText) finder.castView(view, R.id.jin_dou_yuyin, "field 'jin_dou_yuyin'");
    view = (View) finder.findRequiredView(source, R.id.jin_dou_movie, "field 'jin_dou_movie'");
    target.jin_dou_movie = (EditText) finder.castView(view, R.id.jin_dou_movie, "field 'jin_dou_movie'");
    // The layout id is ad_head_img while the field is head_image; the description string uses the
    // field name so error messages match the activity's code.
    view = (View) finder.findRequiredView(source, R.id.ad_head_img, "field 'head_image' and method 'alterHead'");
    target.head_image = (ImageView) finder.castView(view, R.id.ad_head_img, "field 'head_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterHead();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.api_sm_tv, "field 'smTv' and method 'chooseSM'");
    target.smTv = (TextView) finder.castView(view, R.id.api_sm_tv, "field 'smTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSM();
      }
    });
    // The eight card views, body_tv through sex_view_tv, each pass their own view to chooseCard.
    // That method picks the chooser screen and request code from the view's id.
    view = (View) finder.findRequiredView(source, R.id.body_tv, "field 'bodyTv' and method 'chooseCard'");
    target.bodyTv = (TextView) finder.castView(view, R.id.body_tv, "field 'bodyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.job_tv, "field 'jobTv' and method 'chooseCard'");
    target.jobTv = (TextView) finder.castView(view, R.id.job_tv, "field 'jobTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.good_at_tv, "field 'goodAtTv' and method 'chooseCard'");
    target.goodAtTv = (TextView) finder.castView(view, R.id.good_at_tv, "field 'goodAtTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.like_tv, "field 'likeTv' and method 'chooseCard'");
    target.likeTv = (TextView) finder.castView(view, R.id.like_tv, "field 'likeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.love_tv, "field 'loveTv' and method 'chooseCard'");
    target.loveTv = (TextView) finder.castView(view, R.id.love_tv, "field 'loveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.isomerism_tv, "field 'isomerismTv' and method 'chooseCard'");
    target.isomerismTv = (TextView) finder.castView(view, R.id.isomerism_tv, "field 'isomerismTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.love_view_tv, "field 'loveViewTv' and method 'chooseCard'");
    target.loveViewTv = (TextView) finder.castView(view, R.id.love_view_tv, "field 'loveViewTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sex_view_tv, "field 'sexViewTv' and method 'chooseCard'");
    target.sexViewTv = (TextView) finder.castView(view, R.id.sex_view_tv, "field 'sexViewTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCard(p0);
      }
    });
    // nickname_lin and line_sex are bound only to a listener and have no field, so unbind has
    // nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.nickname_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nickNameTv = null;
    target.signTv = null;
    target.lxfsEt = null;
    target.ageTv = null;
    target.sexTv = null;
    target.cityTv = null;
    target.jin_dou_phone = null;
    target.jin_dou_yuyin = null;
    target.jin_dou_movie = null;
    target.head_image = null;
    target.title_right = null;
    target.smTv = null;
    target.bodyTv = null;
    target.jobTv = null;
    target.goodAtTv = null;
    target.likeTv = null;
    target.loveTv = null;
    target.isomerismTv = null;
    target.loveViewTv = null;
    target.sexViewTv = null;
  }
}
