/*
 * Wraps Glide so that callers load an image into an ImageView with one static call and get a fixed
 * set of placeholder, error and caching options. loadImage and loadImageAlt each forward to a
 * private worker. The two workers differ in their drawables and in the optional logging. A worker
 * that receives an empty string loads its default drawable directly. The no-cache variants skip
 * the memory and disk caches, and loadImageWithListener applies ImageTransformation. Each method
 * builds a Glide request from the given Context and sets its options before into() starts the
 * load.
 */
package welnotec.com.cn.image;

import android.content.Context;
import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import welnotec.com.cn.R;
import welnotec.com.cn.util.LogUtils;
import welnotec.com.cn.util.StringUtils;

/**
 * Glide 加载封装
 * 
 */
 public class ImageLoader{


   /***
    * 用来加载图片
    * 默认图片2131165400
    * @param mContext   context
    * @param obj        对象
    * @param imageView  imageView
    */
    public static void loadImage(Context mContext,Object obj, ImageView imageView){
        // Passes true for showLog. The internal worker never reads that flag.
        loadImageInternal(mContext, obj, imageView, true);
    }

   /***
    * 用来加载图片
    * 默认图片2131165400
    * @param mContext   context
    * @param obj        对象
    * @param imageView  imageView
    * @param showLog    未使用
    */
    private static void loadImageInternal(Context mContext,Object obj, ImageView imageView,boolean showLog){
       // A null Context or ImageView ends the call without loading anything. Glide.with and into
       // both need these values.
       if (mContext==null|| imageView==null) {
           return;
       }
       // objNew always ends up as the same reference as obj, because the String branch only casts.
       // A null obj stays null, so the empty-string check below does not catch it and Glide
       // receives null.
       Object objNew="";
       if (obj instanceof String) {
           objNew =(String)obj;
       }else {
           objNew =obj;
       }

       // 空字符串直接显示默认图片
       if (objNew instanceof String && StringUtils.isEmpty((String) objNew)) {
           // When the model is an empty String, the default drawable itself is loaded. The error
           // and placeholder drawables still apply, so the view shows the default image right
           // away.
           RequestBuilder<Drawable> error = Glide.with(mContext)
                   .load(R.drawable.img_default);
           error.error(R.drawable.img_error);
           error.centerCrop();
           error.placeholder(R.drawable.img_default);
           error.into(imageView);
           return;
       }

       // A non-empty String, a resource id, a Uri or any other model Glide accepts is loaded as
       // given. The view shows img_default while the load runs and img_error if it fails.
       RequestBuilder<Drawable> into = Glide.with(mContext)
               .load(objNew);

       into.error(R.drawable.img_error);
       into.centerCrop();
       into.placeholder(R.drawable.img_default);
       // into() starts the request, so every option has to be set on the builder before this call.
       into.into(imageView);
   }


    /***
     * 用来加载图片
     * 默认图片2131165632
     * @param mContext   context
     * @param obj        对象
     * @param imageView  imageView
     */
    public static void loadImageAlt(Context mContext,Object obj, ImageView imageView){
        // Passes true for showLog, so the banner worker does not write its URL and view log lines
        // on this path.
        loadImageWithLog(mContext,obj, imageView,true);
    }



     /***
     * 用来加载图片
     * @param mContext   context
     * @param obj        对象
     * @param imageView  imageView
     */
   public static void loadImageNoCache(Context mContext, String obj, ImageView imageView){
       if (mContext==null|| imageView==null) {
           return;
       }
       // No empty-string check and no placeholder here. A failed load, including one for null or
       // "", shows img_default.
       RequestBuilder<Drawable> request = Glide.with(mContext)
               .load(obj);
       request.dontAnimate();
       request.error(R.drawable.img_default);
       // Turning off the disk cache and the memory cache makes every call fetch from the source
       // again. This suits URLs whose content changes while the address stays the same.
       request.diskCacheStrategy(DiskCacheStrategy.NONE);
       request.skipMemoryCache(true);
       request.into(imageView);
   }

    /***
     * 用来加载图片
     * @param mContext   context
     * @param obj        对象
     * @param imageView  imageView
     */
    public static void loadImageNoCacheAlt(Context mContext, String obj, ImageView imageView){
        if (mContext==null|| imageView==null) {
            return;
        }
        // Same no-cache request as loadImageNoCache; only the error drawable differs
        // (img_add_photo).
        RequestBuilder<Drawable> request = Glide.with(mContext)
                .load(obj);
        request.dontAnimate();
        request.error(R.drawable.img_add_photo);
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        request.into(imageView);
    }






    /***
     * 用来加载图片
     * 默认图片2131165731
     * @param mContext   context
     * @param obj        对象
     * @param imageView  imageView
     */
    public static void loadImageWithListener(Context mContext, Object obj, ImageView imageView){
        if (mContext==null|| imageView==null) {
            return;
        }
        RequestBuilder<Drawable> with = Glide.with(mContext)
                .load(obj);
        // The image passes through ImageTransformation before it is shown. There is no error
        // drawable and no empty-string check, so a failed load leaves the placeholder or an empty
        // view.
        with.transform(new ImageTransformation(mContext));
        with.placeholder(R.drawable.img_default_head);
        with.dontAnimate();
        with.into(imageView);
    }





   /***
    * 用来加载图片
    * 默认图片2131165633
    * @param mContext   context
    * @param obj        对象
    * @param imageView  imageView
    * @param showLog    为false时输出日志
    */
    private static void loadImageWithLog(Context mContext,Object obj, ImageView imageView,boolean showLog){
        if (mContext==null|| imageView==null) {
            return;
        }
        // Same model handling as loadImageInternal: a String is only cast, and a null obj skips
        // the empty check.
        Object objNew="";
        if (obj instanceof String) {
            objNew =(String)obj;
        }else {
            objNew =obj;
        }

        // 空字符串直接显示默认图片
        if (objNew instanceof String && StringUtils.isEmpty((String) objNew)) {
            // Empty String model: the banner default drawable is loaded directly, with the banner
            // error and placeholder drawables.
            RequestBuilder<Drawable> error = Glide.with(mContext)
                    .load(R.drawable.img_banner_default);
            error.error(R.drawable.img_banner_error);
            error.centerCrop();
            error.placeholder(R.drawable.img_banner_default);
            error.into(imageView);
            return;
        }

        // Normal banner load, center-cropped. It shows the banner default drawable while loading
        // and the banner error drawable on failure.
        RequestBuilder<Drawable> into = Glide.with(mContext)
                .load(objNew);
        into.error(R.drawable.img_banner_error);
        into.centerCrop();
        into.placeholder(R.drawable.img_banner_default);
        into.into(imageView);
        // The log lines are written only when showLog is false. They run after into() has queued
        // the request, so they log the model and the view, not the load result.
        if (!showLog) {
            LogUtils.logError("url==============================",objNew+"");
            LogUtils.logError("iv==============================",imageView+"");
        }

    }













}
