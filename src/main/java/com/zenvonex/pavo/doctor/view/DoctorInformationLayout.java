/*
 * A doctor summary card: it inflates its own layout, binds the child views with Butter Knife, and
 * exposes setters that fill in the name, title, star rating, specialty, online state, hospital and
 * department. loadFace fetches the portrait in the background through the shared ImageLoader. A
 * default head image is shown when the URL is empty or the load fails.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class DoctorInformationLayout extends RelativeLayout {
    @Bind(R.id.doctor_face)
    ImageView doctorFace;
    @Bind(R.id.doctor_name)
    TextView doctorName;
    @Bind(R.id.doctor_zhicheng)
    TextView doctorZhicheng;
    @Bind(R.id.doctor_star)
    LinearLayout doctorStar;
    @Bind(R.id.ll_doctor_information)
    LinearLayout llDoctorInformation;
    @Bind(R.id.doctor_goodat)
    TextView doctorGoodat;
    @Bind(R.id.tv_doctor_state)
    TextView tvDoctorState;
    @Bind(R.id.tc_doc_hos)
    TextView tcDocHos;
    @Bind(R.id.tc_dept_name)
    TextView tcDeptName;
    private DisplayImageOptions displayOptions;
    
    public DoctorInformationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init(){
        // The layout is inflated with this view as its parent, and only then does ButterKnife.bind
        // fill the fields. Any setter called before this point would find null fields.
        View            view = inflate(getContext(), R.layout.layout_doctor_information, this);
        ButterKnife.bind(this, view);
        // Portraits are cached on disk but not in memory, and head_default covers an empty URL or
        // a failed load.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.head_default)
        .showImageOnFail(R.drawable.head_default)
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .displayer(new SimpleBitmapDisplayer())
        .build();
    }
    
    /**
     * 设置名字
     *
     * @param name
     */
    public void setName(String name) {
        // The null check makes the call do nothing once the fields are cleared by unbind.
        if (doctorName != null) {
            doctorName.setText(name);
        }
    }
    
    /**
     * 设置医生的职称
     *
     * @param title
     */
    public void setTitle(String title) {
        if (doctorZhicheng != null) {
            doctorZhicheng.setText(title);
        }
    }
    
    /**
     * 设置五星等级
     *
     * @param level
     */
    public void setStars(Context context, int level) {
        if (doctorStar != null) {
            doctorStar.removeAllViews();
            // Draws level lit stars, then 5 minus level dark ones. For example, level 3 gives 3
            // lit and 2 dark. Above 5, the dark loop runs zero times, so more than five lit stars
            // appear; at 0 or below, five dark stars appear.
            for (int i = 0; i < level; i++) {
                ImageView view = new ImageView(context);
                view.setImageResource(R.drawable.light_star);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The star row is a LinearLayout, so its children need LinearLayout params; the
                // RelativeLayout params only supply the WRAP_CONTENT sizes. The 10 px right margin
                // spaces the stars.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(rlp);
                llp.setMargins(0, 0, 10, 0);
                view.setLayoutParams(llp);
                doctorStar.addView(view);
            }
            // The dark-star loop also runs zero times at level 5, so this check skips nothing that
            // the loop would add.
            if (level != 5) {
                for (int i = 0; i < 5 - level; i++) {
                    ImageView view = new ImageView(context);
                    view.setImageResource(R.drawable.dark_star);
                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(rlp);
                    llp.setMargins(0, 0, 10, 0);
                    view.setLayoutParams(llp);
                    doctorStar.addView(view);
                }
            }
        }
        
    }
    
    public void setGoodAt(String goodAt) {
        if (doctorGoodat != null) {
            doctorGoodat.setText(goodAt);
        }
        
    }
    
    public void setOnlineState(Double state) {
        // state is unboxed here, so it must be non-null. Exactly 0 shows offline; any other value,
        // such as 1.0 or 0.5, shows online.
        if (state == 0) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.offline);
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDoctorState.setCompoundDrawables(drawable, null, null, null);
            tvDoctorState.setText("离线");
        } else {
            Drawable drawable = this.getResources().getDrawable(R.drawable.online);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDoctorState.setCompoundDrawables(drawable, null, null, null);
            tvDoctorState.setText("在线");
        }
        
    }
    
    public void setHospital(String hos) {
        // A null hospital or department keeps the previous text instead of clearing it.
        if (hos != null) {
            tcDocHos.setText(hos);
        }
        
    }
    
    public void setDeptName(String deptName) {
        if (deptName != null) {
            tcDeptName.setText(deptName);
        }
    }
    
    public void loadFace(String url){
         // A null listener means no progress callbacks. The image shows in doctorFace when the
         // background load finishes.
         ImageLoader.getInstance().displayImage(url, doctorFace, displayOptions, null);
    }
}
