/*
 * A home-page ad carousel that shows one page per ad, each with an image loaded in the background,
 * and flips between pages by swipe. setAds builds the pages. dispatchTouchEvent records where a
 * touch went down and where it was lifted. openAdOnTap then opens the current ad's link if the
 * finger barely moved, and showNext or showPrevious slides the pages in the swipe direction.
 * currentIndex is the state these methods share: the flips advance it and report it to the
 * PageChangeListener, and openAdOnTap reads it to pick the ad.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ADInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页广告滚动栏
 *
 */
public class ADLoopViewFlipper extends ViewFlipper{
    
    /**
     * Index of the page on screen. showNext and showPrevious keep it in step with the flipper,
     * setAds resets it, and openAdOnTap uses it to pick the ADInfo whose link opens.
     */
    private int currentIndex = 0;
    
    private Animation slideInFromRight;  
    private Animation slideInFromLeft;  
    private Animation slideOutToRight;  
    private Animation slideOutToLeft;
    Context context;
    static List<String>urlList = Collections.synchronizedList(new LinkedList<String>());
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * init() reads this value, which works because field initializers run before the constructor
     * body calls init(). A change here affects all four slide animations.
     */
    private int animDuration = 500;
    
    private float downX = 0;
    
    private float upX = 0;
    
    /**
     * Starts empty so openAdOnTap's isEmpty check holds before setAds; the list constructor
     * replaces it, but that constructor builds no pages.
     */
    private List<ADInfo> ads = new ArrayList<ADInfo>();

    /**
     * Must be set before any flip, because showNext and showPrevious call it without a null check.
     */
    private PageChangeListener pageChangeListener;
    /**Touch事件的控制   以 Touch DOWN时的点和 Touch UP时的点为依据   判断其是否是一次点击， 并实现相应功能*/
    private PointF downPoint = new PointF();
    private PointF upPoint = new PointF();
    
    public interface PageChangeListener{
        void onPageChanged(int index);
    }
    
    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public ADLoopViewFlipper(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public ADLoopViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    /**
     * @param context
     * @param ads
     */
    public ADLoopViewFlipper(Context context, List<ADInfo> ads) {
        super(context);
        this.context = context;
        this.ads = ads;
        init();
    }
  /**
   * Rebuilds every page from the given list, which must be non-null. Old children are removed
   * first so the child count matches ads.size(), and the index goes back to 0 so it points at the
   * first page again.
   */
  public void setAds(List<ADInfo> ads) {
	  this.removeAllViews();
      this.ads = ads;
      currentIndex = 0;
      for (int i = 0; i < this.ads.size(); i++) {
          // attachToRoot is false so the inflated page gets layout params from this parent, and
          // addView below attaches it exactly once.
          View view = inflater.inflate(R.layout.view_ad_item, this, false);
          String url = this.ads.get(i).imageUrl;
          ImageView imgAd = (ImageView) view.findViewById(R.id.ad_image);
          ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.ad_loading);

          // The load runs in the background. The listener receives this page's progress bar, and
          // the options from init() show ic_launcher for an empty URL or a failed load.
          imageLoader.displayImage(url, imgAd, displayOptions,
                  new AdImageLoadingListener(this,progressBar));
          
          // The page keeps its own image URL as its tag, so each page can be told apart.
          view.setTag(url);
          view.setOnClickListener(new AdFlipperClickListener(this));
          this.addView(view);
      }
      this.invalidate();
  }
    
    private void init() {
        
        // The slides move a full screen width, so a page enters from one edge and leaves by the
        // other at any screen size.
        int width = this.getResources().getDisplayMetrics().widthPixels;
        
        slideInFromLeft = new TranslateAnimation(-width, 0, 0, 0);
        slideInFromLeft.setDuration(animDuration);
        
        slideOutToRight = new TranslateAnimation(0, width, 0, 0);
        slideOutToRight.setDuration(animDuration);  

        slideInFromRight = new TranslateAnimation(width, 0, 0, 0);
        slideInFromRight.setDuration(animDuration);

        slideOutToLeft = new TranslateAnimation(0, -width, 0, 0);
        slideOutToLeft.setDuration(animDuration);  
        
        inflater = LayoutInflater.from(context);
        
        // Pages are cached on disk but not in memory. RGB_565 uses 2 bytes per pixel instead of 4,
        // and EXACTLY scales the image to the view's size.
        displayOptions = new DisplayImageOptions.Builder()
                                                .showImageForEmptyUri(R.drawable.ic_launcher)
                                                .showImageOnFail(R.drawable.ic_launcher)
                                                .resetViewBeforeLoading(true)
                                                .cacheInMemory(false)
                                                .cacheOnDisk(true)
                                                .imageScaleType(ImageScaleType.EXACTLY)
                                                .bitmapConfig(Bitmap.Config.RGB_565)
                                                .considerExifParams(true)
                                                .displayer(new FadeInBitmapDisplayer(300))
                                                .build();
        
        imageLoader = ImageLoader.getInstance();
    }
    @Override  
    public void setFlipInterval(int milliseconds) {  
        super.setFlipInterval(milliseconds);  
    } 
    @Override
    public void showNext() {
        this.setInAnimation(slideInFromRight);
        this.setOutAnimation(slideOutToLeft);
        // Wraps around by child count. With 3 pages, index 2 goes to 3, which resets to 0.
        currentIndex++;
        if(currentIndex >= this.getChildCount()) {
            currentIndex = 0;
        }
        // The listener hears the new index before super.showNext() starts the animation.
        pageChangeListener.onPageChanged(currentIndex);
        super.showNext();
    }
    
    @Override
    public void showPrevious() {
        this.setInAnimation(slideInFromLeft);
        this.setOutAnimation(slideOutToRight);
        
        currentIndex--;
        if(currentIndex < 0) {
            // Wraps by ads.size() rather than child count. With 3 ads, index 0 goes to -1 and
            // becomes 2; after setAds the two counts are equal.
            currentIndex = ads.size()-1;
        }
        pageChangeListener.onPageChanged(currentIndex);
        super.showPrevious();
    }
    
    /**
     * Every event is consumed here by returning true. On UP, any horizontal difference, even 1 px,
     * flips the page. openAdOnTap runs before any flip, so the tap check sees the tapped page's
     * index.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	
    	switch (event.getAction()) {  
    	case MotionEvent.ACTION_DOWN: 
    		downX = event.getX();
    		downPoint.x = event.getX();
    		downPoint.y = event.getY();
    		break;
    		
    	case MotionEvent.ACTION_UP: 
            upX = event.getX();
            upPoint.x = event.getX();
            upPoint.y = event.getY();
            openAdOnTap(downPoint, upPoint);

            if (upX > downX) {//从左向右滑动（左进右出）  
            	showPrevious();
			}
            if (upX < downX) { //从右向左滑动（右进左出）  
            	showNext();
			}	

            
        default:
            break;
    	}
    	
        return true;
    }
    /**
     * 点击打开广告
     * 
     * @param downPoint
     * @param upPoint
     */
    private void openAdOnTap(PointF downPoint, PointF upPoint) {
    	    	
    	// Straight-line distance between down and up. For down (100,200) and up (106,208): dx=6,
    	// dy=8, so dis=10, which is not below 10, and no link opens. For up (103,204) dis is 5,
    	// and the ad opens.
    	float disX = upPoint.x - downPoint.x;
    	float disY = upPoint.y - downPoint.y;
    	float dis = (float) Math.sqrt(Math.abs(disX * disX + disY * disY));
    	// The isEmpty check keeps ads.get from throwing when no ads have been set.
    	if (dis < 10 && !ads.isEmpty()) {
    	    
            ADInfo ad = ads.get(currentIndex);
			Intent intent = new Intent();        
			intent.setAction("android.intent.action.VIEW");    

			// ad.url is opened as a VIEW intent, so any app that handles that URI scheme may
			// receive it.
			Uri uri = Uri.parse(ad.url);        
			intent.setData(uri);  
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 如果intent从非Activity的Context种启动的需加上此句
			context.startActivity(intent);
		}
    }
}
