package unnamed;

import android.content.Context;

/** Context helpers: d.b gives the context's system service of a class. */
public final class a90 {
    public static final Object a = new Object();

    private a90() {}

    public static final class d {
        private d() {}

        public static <T> T b(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }
    }
}
