/*
 * Builds the image-scan screen. onCreateView inflates the layout and wraps its required child
 * views in an ImageScanBinding. onViewCreated then uses that binding to set up a history
 * repository, an ML Kit barcode scanner, a document picker and the three action buttons. The
 * picker result goes to an ImageScanCallback and each button goes to an ImageScanClickListener;
 * all of them hold this fragment, so they share its public fields such as binding, barcodeScanner,
 * barcodeContent and barcodeType. onViewCreated must run after onCreateView because it
 * dereferences binding, and onDestroyView closes the scanner and drops the binding.
 */
package barcode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.valrolio.scangencode.R;

import app.binding.ImageScanBinding;
import app.contract.OpenDocumentContract;
import app.database.BarcodeRepository;
import barcode.client.ScannerClients;
import barcode.options.ScannerOptions;
import androidx.viewbinding.ViewBindings;

public class ImageScanFragment extends Fragment {

    public static final int NO_FLAGS = 0;

    /**
     * Set by onCreateView and cleared by onDestroyView, so code that runs outside that window sees
     * null.
     */
    public ImageScanBinding binding;
    public BarcodeScannerImpl barcodeScanner;
    public BarcodeRepository historyRepository;
    public androidx.activity.result.ActivityResultLauncher imagePicker;
    /**
     * Both start empty rather than null, so callers can compare them or test them for emptiness
     * before any scan has filled them.
     */
    public String barcodeContent = "";
    public String barcodeType = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_image_scan, container, false);

        // Look up every required child view; the id of the first missing one is reported
        int missingId = R.id.barcode_content;
        // Each lookup is nested under the previous one succeeding, and missingId is moved forward
        // just before each lookup. When a view is absent, missingId still holds that view's id:
        // for example, if result_container is missing, the chain stops there and the error names
        // result_container.
        TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.barcode_content);
        if (contentView != null) {
            missingId = R.id.barcode_type;
            TextView typeView = (TextView) ViewBindings.findChildViewById(view, R.id.barcode_type);
            if (typeView != null) {
                missingId = R.id.button_open_image;
                MaterialButton openImageButton = (MaterialButton) ViewBindings.findChildViewById(view,
                        R.id.button_open_image);
                if (openImageButton != null) {
                    missingId = R.id.button_save;
                    MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_save);
                    if (saveButton != null) {
                        missingId = R.id.button_share;
                        MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_share);
                        if (shareButton != null) {
                            missingId = R.id.instruction_text;
                            TextView instructionView = (TextView) ViewBindings.findChildViewById(view, R.id.instruction_text);
                            if (instructionView != null) {
                                missingId = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                if (progressBar != null) {
                                    missingId = R.id.result_container;
                                    CardView resultContainer = (CardView) ViewBindings.findChildViewById(view,
                                            R.id.result_container);
                                    if (resultContainer != null) {
                                        missingId = R.id.selected_image_view;
                                        ImageView selectedImageView = (ImageView) ViewBindings.findChildViewById(view,
                                                R.id.selected_image_view);
                                        if (selectedImageView != null) {
                                            // The cast assumes the layout's root element is a
                                            // ConstraintLayout; any other root throws
                                            // ClassCastException here.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new ImageScanBinding(root, contentView, typeView,
                                                    openImageButton, saveButton, shareButton, instructionView,
                                                    progressBar, resultContainer, selectedImageView);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated() {
        // Initialize repository
        historyRepository = new BarcodeRepository(requireActivity().getApplication());

        // Initialize ML Kit barcode scanner with all supported format flags combined
        int[] formats = {4096, 16, 2048, 512, 1024, 32, 64, 1, 2, 4, 8, 128};
        // The starting 256 and every listed value are distinct powers of two, so OR-ing them
        // equals their sum, 1 + 2 + 4 + ... + 4096 = 8191, a mask with the low thirteen bits set.
        int formatFlags = 256;
        for (int index = 0; index < formats.length; index++) {
            formatFlags |= formats[index];
        }

        // The scanner made here is owned by this fragment and is closed in onDestroyView.
        barcodeScanner = ScannerClients.create(new ScannerOptions(formatFlags, false, null));

        // Setup image picker
        imagePicker = registerForActivityResult(
                new OpenDocumentContract(),
                new ImageScanCallback(this)
        );

        // Setup button listeners
        ((MaterialButton) binding.buttonOpenImage).setOnClickListener(new ImageScanClickListener(this, 0));
        ((MaterialButton) binding.buttonShare).setOnClickListener(new ImageScanClickListener(this, 1));
        ((MaterialButton) binding.buttonSave).setOnClickListener(new ImageScanClickListener(this, 2));

        // Set initial UI state for image scanning
        ((MaterialButton) binding.buttonShare).setVisibility(View.GONE);
        ((MaterialButton) binding.buttonSave).setVisibility(View.GONE);
    }

    /**
     * The scanner is closed before the binding is cleared, and the null check covers a view
     * destroyed before onViewCreated assigned the scanner.
     */
    @Override
    public final void onDestroyView() {
        mCalled = true;

        // Release resources
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }

        // Dropping the binding releases the old view hierarchy, and any later callback that
        // touches binding will hit a null reference.
        binding = null;
    }
}
