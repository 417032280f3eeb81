/*
 * Holds direct references to the image-scan screen's root layout and nine of its child views; the
 * constructor stores each argument in the field of the same role and does no lookup or check
 * itself.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

// View binding of fragment_image_scan
public final class ImageScanBinding {
    public final ConstraintLayout root;
    public final TextView contentText;
    public final TextView typeText;
    public final MaterialButton buttonOpenImage;
    public final MaterialButton buttonSave;
    public final MaterialButton buttonShare;
    public final TextView placeholderText;
    public final ProgressBar progressBar;
    public final CardView resultContainer;
    public final ImageView selectedImage;

    /**
     * Arguments are positional and several share a type (three TextViews, three MaterialButtons),
     * so swapping two of the same type still compiles but wires the wrong view.
     */
    public ImageScanBinding(ConstraintLayout root, TextView contentText, TextView typeText,
            MaterialButton buttonOpenImage, MaterialButton buttonSave, MaterialButton buttonShare,
            TextView placeholderText, ProgressBar progressBar, CardView resultContainer, ImageView selectedImage) {
        // No argument is checked for null; a null passed here is stored as is.
        this.root = root;
        this.contentText = contentText;
        this.typeText = typeText;
        this.buttonOpenImage = buttonOpenImage;
        this.buttonSave = buttonSave;
        this.buttonShare = buttonShare;
        this.placeholderText = placeholderText;
        this.progressBar = progressBar;
        this.resultContainer = resultContainer;
        this.selectedImage = selectedImage;
    }
}
