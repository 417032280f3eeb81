/*
 * Plain holder of the generate screen's twelve views, each set once by the constructor and never
 * reassigned, so screen code reaches its widgets through these fields instead of looking them up
 * again.
 */
package bindings;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

// View binding of fragment_generate; resultLayout is actions_layout
public final class GenerateFragmentBinding {
    /**
     * Root of the inflated layout; the other eleven views belong to that same inflation, so a
     * newly inflated layout needs a new binding.
     */
    public final ScrollView root;
    public final LinearLayout resultLayout;
    public final ImageView barcodeImage;
    public final AutoCompleteTextView barcodeTypeDropdown;
    public final MaterialButton buttonGenerate;
    public final MaterialButton buttonSaveGenerated;
    public final MaterialButton buttonSaveImage;
    public final MaterialButton buttonShareGenerated;
    public final TextInputLayout inputLayout;
    /**
     * Text field whose content is read for generation; inputLayout is the layout that wraps it.
     */
    public final TextInputEditText inputText;
    public final TextInputLayout spinnerLayout;
    public final TextView stylishText;

    /**
     * Takes the views in the order the fields are declared. No argument is checked, so a null
     * passed here stays null in its field and fails only when the screen code uses it.
     */
    public GenerateFragmentBinding(ScrollView root, LinearLayout resultLayout, ImageView barcodeImage,
            AutoCompleteTextView barcodeTypeDropdown, MaterialButton buttonGenerate,
            MaterialButton buttonSaveGenerated, MaterialButton buttonSaveImage,
            MaterialButton buttonShareGenerated, TextInputLayout inputLayout, TextInputEditText inputText,
            TextInputLayout spinnerLayout, TextView stylishText) {
        this.root = root;
        this.resultLayout = resultLayout;
        this.barcodeImage = barcodeImage;
        this.barcodeTypeDropdown = barcodeTypeDropdown;
        this.buttonGenerate = buttonGenerate;
        this.buttonSaveGenerated = buttonSaveGenerated;
        this.buttonSaveImage = buttonSaveImage;
        this.buttonShareGenerated = buttonShareGenerated;
        this.inputLayout = inputLayout;
        this.inputText = inputText;
        this.spinnerLayout = spinnerLayout;
        this.stylishText = stylishText;
    }
}
