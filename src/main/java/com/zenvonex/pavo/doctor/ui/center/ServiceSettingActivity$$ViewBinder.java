/*
 * Binds the service-settings screen's views to the ServiceSettingActivity fields named in its
 * @Bind annotations, using ButterKnife's ViewBinder contract. bind looks up each view by resource
 * id in the given source, casts it to the field's type and stores it on the target. Eleven of
 * those views also receive a click listener built from this binder and the target. unbind clears
 * the same fields, so bind must run before the activity reads any of them.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

/**
 * The type bound T lets one binder serve ServiceSettingActivity or any subclass of it, since it
 * only touches fields declared on ServiceSettingActivity.
 */
public class ServiceSettingActivity$$ViewBinder<T extends ServiceSettingActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup reuses the single local view: it is found, cast into the field, and, for clickable
   * rows, given its listener before the next lookup overwrites it. ButterKnife's findRequiredView
   * and castView stop binding with an error that quotes the description string when an id is
   * missing from the layout or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description only appears in that error message, so it should name the same field
    // the next line assigns.
    view = finder.findRequiredView(source, R.id.tv_tuwen_one, "field 'tvTuwenOne'");
    target.tvTuwenOne = finder.castView(view, R.id.tv_tuwen_one, "field 'tvTuwenOne'");
    view = finder.findRequiredView(source, R.id.img_tuwen_check_one, "field 'imgTuwenCheckOne'");
    target.imgTuwenCheckOne = finder.castView(view, R.id.img_tuwen_check_one, "field 'imgTuwenCheckOne'");
    view = finder.findRequiredView(source, R.id.tv_phone_one, "field 'tvPhoneOne'");
    target.tvPhoneOne = finder.castView(view, R.id.tv_phone_one, "field 'tvPhoneOne'");
    view = finder.findRequiredView(source, R.id.img_phone_check_one, "field 'imgPhoneCheckOne'");
    target.imgPhoneCheckOne = finder.castView(view, R.id.img_phone_check_one, "field 'imgPhoneCheckOne'");
    view = finder.findRequiredView(source, R.id.tv_phone_two, "field 'tvPhoneTwo'");
    target.tvPhoneTwo = finder.castView(view, R.id.tv_phone_two, "field 'tvPhoneTwo'");
    view = finder.findRequiredView(source, R.id.img_phone_check_two, "field 'imgPhoneCheckTwo'");
    target.imgPhoneCheckTwo = finder.castView(view, R.id.img_phone_check_two, "field 'imgPhoneCheckTwo'");
    view = finder.findRequiredView(source, R.id.tv_phone_three, "field 'tvPhoneThree'");
    target.tvPhoneThree = finder.castView(view, R.id.tv_phone_three, "field 'tvPhoneThree'");
    view = finder.findRequiredView(source, R.id.img_phone_check_three, "field 'imgPhoneCheckThree'");
    target.imgPhoneCheckThree = finder.castView(view, R.id.img_phone_check_three, "field 'imgPhoneCheckThree'");
    view = finder.findRequiredView(source, R.id.tv_video_one, "field 'tvVideoOne'");
    target.tvVideoOne = finder.castView(view, R.id.tv_video_one, "field 'tvVideoOne'");
    view = finder.findRequiredView(source, R.id.img_video_check_one, "field 'imgVideoCheckOne'");
    target.imgVideoCheckOne = finder.castView(view, R.id.img_video_check_one, "field 'imgVideoCheckOne'");
    view = finder.findRequiredView(source, R.id.tv_video_two, "field 'tvVideoTwo'");
    target.tvVideoTwo = finder.castView(view, R.id.tv_video_two, "field 'tvVideoTwo'");
    view = finder.findRequiredView(source, R.id.img_video_check_two, "field 'imgVideoCheckTwo'");
    target.imgVideoCheckTwo = finder.castView(view, R.id.img_video_check_two, "field 'imgVideoCheckTwo'");
    // This layout is the container for the extra-appointment count and time controls; the activity
    // shows or hides it when that switch is toggled.
    view = finder.findRequiredView(source, R.id.ll_set_plus_number_time, "field 'll_set_plus_number_time'");
    target.ll_set_plus_number_time = finder.castView(view, R.id.ll_set_plus_number_time, "field 'll_set_plus_number_time'");
    // The description mentions both the field and method 'onClick' because this row is stored and
    // also made clickable, matching the activity's @OnClick id list.
    view = finder.findRequiredView(source, R.id.ll_reservatio_plus, "field 'llreservatioplus' and method 'onClick'");
    target.llreservatioplus = finder.castView(view, R.id.ll_reservatio_plus, "field 'llreservatioplus'");
    // The listener classes are numbered 1 to 11 out of layout order (this row gets 1, the two
    // video price rows get 2 and 3), so match a listener to its view by the line it is attached
    // on, not by its number.
    view.setOnClickListener(new ServiceSettingClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.ll_free_consultation, "field 'llFreeConsultation' and method 'onClick'");
    target.llFreeConsultation = finder.castView(view, R.id.ll_free_consultation, "field 'llFreeConsultation'");
    view.setOnClickListener(new ServiceSettingClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.ll_image_text_consultation, "field 'llImageTextConsultation' and method 'onClick'");
    target.llImageTextConsultation = finder.castView(view, R.id.ll_image_text_consultation, "field 'llImageTextConsultation'");
    view.setOnClickListener(new ServiceSettingClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.ll_voice_consultation, "field 'llVoiceConsultation' and method 'onClick'");
    target.llVoiceConsultation = finder.castView(view, R.id.ll_voice_consultation, "field 'llVoiceConsultation'");
    view.setOnClickListener(new ServiceSettingClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.ll_video_consultation, "field 'llVideoConsultation' and method 'onClick'");
    target.llVideoConsultation = finder.castView(view, R.id.ll_video_consultation, "field 'llVideoConsultation'");
    view.setOnClickListener(new ServiceSettingClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.iv_reservatio_plus, "field 'iv_reservatio_plus'");
    target.iv_reservatio_plus = finder.castView(view, R.id.iv_reservatio_plus, "field 'iv_reservatio_plus'");
    view = finder.findRequiredView(source, R.id.iv_free_consultation, "field 'ivFreeConsultation'");
    target.ivFreeConsultation = finder.castView(view, R.id.iv_free_consultation, "field 'ivFreeConsultation'");
    view = finder.findRequiredView(source, R.id.iv_image_text, "field 'ivImageText'");
    target.ivImageText = finder.castView(view, R.id.iv_image_text, "field 'ivImageText'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.iv_view, "field 'ivView'");
    target.ivView = finder.castView(view, R.id.iv_view, "field 'ivView'");
    view = finder.findRequiredView(source, R.id.lay_tuwen_price_set, "field 'layTuwenPriceSet'");
    target.layTuwenPriceSet = finder.castView(view, R.id.lay_tuwen_price_set, "field 'layTuwenPriceSet'");
    view = finder.findRequiredView(source, R.id.lay_voice_price_set, "field 'layVoicePriceSet'");
    target.layVoicePriceSet = finder.castView(view, R.id.lay_voice_price_set, "field 'layVoicePriceSet'");
    view = finder.findRequiredView(source, R.id.lay_video_price_set, "field 'layVideoPriceSet'");
    target.layVideoPriceSet = finder.castView(view, R.id.lay_video_price_set, "field 'layVideoPriceSet'");
    view = finder.findRequiredView(source, R.id.lay_tuwen_price_item, "field 'layTuwenPriceItem' and method 'onClick'");
    target.layTuwenPriceItem = finder.castView(view, R.id.lay_tuwen_price_item, "field 'layTuwenPriceItem'");
    view.setOnClickListener(new ServiceSettingClickListener8(this, target));
    view = finder.findRequiredView(source, R.id.lay_voice_price_item, "field 'layVoicePriceItem' and method 'onClick'");
    target.layVoicePriceItem = finder.castView(view, R.id.lay_voice_price_item, "field 'layVoicePriceItem'");
    view.setOnClickListener(new ServiceSettingClickListener9(this, target));
    view = finder.findRequiredView(source, R.id.lay_voice_price_item_two, "field 'layVoicePriceItemTwo' and method 'onClick'");
    target.layVoicePriceItemTwo = finder.castView(view, R.id.lay_voice_price_item_two, "field 'layVoicePriceItemTwo'");
    view.setOnClickListener(new ServiceSettingClickListener10(this, target));
    view = finder.findRequiredView(source, R.id.lay_voice_price_item_three, "field 'layVoicePriceItemThree' and method 'onClick'");
    target.layVoicePriceItemThree = finder.castView(view, R.id.lay_voice_price_item_three, "field 'layVoicePriceItemThree'");
    view.setOnClickListener(new ServiceSettingClickListener11(this, target));
    view = finder.findRequiredView(source, R.id.lay_video_price_item, "field 'layVideoPriceItem' and method 'onClick'");
    target.layVideoPriceItem = finder.castView(view, R.id.lay_video_price_item, "field 'layVideoPriceItem'");
    // The video price rows are bound last but carry listeners 2 and 3, which is why the numbering
    // jumps back here.
    view.setOnClickListener(new ServiceSettingClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.lay_video_price_item_two, "field 'layVideoPriceItemTwo' and method 'onClick'");
    target.layVideoPriceItemTwo = finder.castView(view, R.id.lay_video_price_item_two, "field 'layVideoPriceItemTwo'");
    view.setOnClickListener(new ServiceSettingClickListener3(this, target));
  }

  /**
   * Nulls every field set in bind so the activity stops holding references to the views; listeners
   * already attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTuwenOne = null;
    target.imgTuwenCheckOne = null;
    target.tvPhoneOne = null;
    target.imgPhoneCheckOne = null;
    target.tvPhoneTwo = null;
    target.imgPhoneCheckTwo = null;
    target.tvPhoneThree = null;
    target.imgPhoneCheckThree = null;
    target.tvVideoOne = null;
    target.imgVideoCheckOne = null;
    target.tvVideoTwo = null;
    target.imgVideoCheckTwo = null;
    target.ll_set_plus_number_time = null;
    target.llreservatioplus = null;
    target.llFreeConsultation = null;
    target.llImageTextConsultation = null;
    target.llVoiceConsultation = null;
    target.llVideoConsultation = null;
    target.iv_reservatio_plus = null;
    target.ivFreeConsultation = null;
    target.ivImageText = null;
    target.ivPhone = null;
    target.ivView = null;
    target.layTuwenPriceSet = null;
    target.layVoicePriceSet = null;
    target.layVideoPriceSet = null;
    target.layTuwenPriceItem = null;
    target.layVoicePriceItem = null;
    target.layVoicePriceItemTwo = null;
    target.layVoicePriceItemThree = null;
    target.layVideoPriceItem = null;
    target.layVideoPriceItemTwo = null;
  }
}
