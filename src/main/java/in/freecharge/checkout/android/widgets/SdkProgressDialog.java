package in.freecharge.checkout.android.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loader PayInitActivity shows while the checkout page works: a spinner in a dialog themed
 * by the given style.
 */
public class SdkProgressDialog extends Dialog {

    /**
     * The content is set in the constructor, so every instance shows only the spinner, with no
     * message or buttons.
     */
    public SdkProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
