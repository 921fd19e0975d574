package welnotec.com.cn.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.model.FunctionOptions;

import welnotec.com.cn.R;

public class PictureOptionsFactory {
    /**
     * Builds a new options object on every call. Nothing is cached between callers.
     */
    public static FunctionOptions buildPictureOptions(Context context) {
        int pictureColor = ContextCompat.getColor(context, 2131034185);
        // The toolbar and status colors both come from colorWhite.
        int toolBarColor = ContextCompat.getColor(context, R.color.colorWhite);
        int statusColor = ContextCompat.getColor(context, R.color.colorWhite);
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.E(1);
        builder.j(1);
        builder.g(true);
        builder.m(true);
        builder.o(true);
        builder.t(10);
        builder.u(0);
        builder.B(1);
        builder.C(true);
        builder.n(true);
        builder.l(false);
        builder.y(false);
        builder.d(0);
        builder.z(1);
        builder.A(60);
        builder.k(0);
        builder.p(false);
        // 1024 * 1000 evaluates to 1,024,000.
        builder.s(1024 * 1000);
        builder.w(toolBarColor);
        builder.f(statusColor);
        builder.v(0);
        builder.x(pictureColor);
        builder.b(0);
        builder.q(3);
        builder.c(true);
        builder.i(100);
        builder.r(3);
        builder.h(1);
        builder.D(pictureColor);

        return builder.a();

    }
}
