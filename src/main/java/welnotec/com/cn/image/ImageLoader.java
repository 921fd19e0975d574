package welnotec.com.cn.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import welnotec.com.cn.util.LogUtils;
import welnotec.com.cn.util2.StringUtils;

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
       if (mContext==null|| imageView==null) {
           return;
       }
       Object objNew="";
       if (obj instanceof String) {
           objNew =(String)obj;
       }else {
           objNew =obj;
       }

       // 空字符串直接显示默认图片
       if (objNew instanceof String && StringUtils.isEmpty((String) objNew)) {
           c_2 error = g.u(mContext)
                   .x(2131165400);
           error.B(2131165401);
           error.w();
           error.F(2131165400);
           error.k(imageView);
           return;
       }

       c_2 into = g.u(mContext)
               .y(objNew);

       into.B(2131165401);
       into.w();
       into.F(2131165400);
       into.k(imageView);
   }


    /***
     * 用来加载图片
     * 默认图片2131165632
     * @param mContext   context
     * @param obj        对象
     * @param imageView  imageView
     */
    public static void loadImageAlt(Context mContext,Object obj, ImageView imageView){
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
       c_2 request = g.u(mContext)
               .z(obj);
       request.y();
       request.B(2131165400);
       request.A(DiskCacheStrategy.NONE);
       request.H(true);
       request.k(imageView);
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
        c_2 request = g.u(mContext)
                .z(obj);
        request.y();
        request.B(2131165280);
        request.A(DiskCacheStrategy.NONE);
        request.H(true);
        request.k(imageView);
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
        c_2 with = g.u(mContext)
                .y(obj);
        with.L(new ImageTransformation(mContext));
        with.F(2131165731);
        with.y();
        with.k(imageView);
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
        Object objNew="";
        if (obj instanceof String) {
            objNew =(String)obj;
        }else {
            objNew =obj;
        }

        // 空字符串直接显示默认图片
        if (objNew instanceof String && StringUtils.isEmpty((String) objNew)) {
            c_2 error = g.u(mContext)
                    .x(2131165632);
            error.B(2131165633);
            error.w();
            error.F(2131165632);
            error.k(imageView);
            return;
        }

        c_2 into = g.u(mContext)
                .y(objNew);
        into.B(2131165633);
        into.w();
        into.F(2131165632);
        into.k(imageView);
        if (!showLog) {
            LogUtils.logError("url==============================",objNew+"");
            LogUtils.logError("iv==============================",imageView+"");
        }

    }













}
