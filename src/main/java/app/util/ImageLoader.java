package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kd2.yo925.R;

public class ImageLoader {

    /**
     * Each call builds a fresh options object. R.color.white is passed to both b and the first a
     * call on it.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        d.b.a.p.e_2 options = new d.b.a.p.e_2().b(R.color.white).a(R.color.white).a(d.b.a.l.j.h_2.a);
        d.b.a.g_2<Drawable> builder = d.b.a.c_2.a_15(context).a(url);
        builder.a(options);
        builder.a(imageView);
    }
}
