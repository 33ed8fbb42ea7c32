package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX's ContextCompat: the framework's own call, which every supported level has.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
