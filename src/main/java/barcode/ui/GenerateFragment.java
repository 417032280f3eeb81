/*
 * Drives the barcode generation screen. onCreateView looks up every child view and wraps them in a
 * GenerateFragmentBinding. onViewCreated then creates the repository, registers the image picker,
 * fills formatMap and uses its keys to fill the type dropdown and wire the buttons. The dropdown
 * label kept in selectedType decides the helper text, keyboard class and info panel, and is saved
 * with each history entry. saveBarcodeImage queues a history write, then writes a PNG file; before
 * Android 10 it first goes through a permission round trip that ends in
 * onRequestPermissionsResult.
 */
package barcode.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valrolio.scangencode.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import app.database.BarcodeRepository;
import app.database.BarcodeWriteTask;
import app.database.ScannedBarcode;
import bindings.GenerateFragmentBinding;
import callbacks.IntResultCallback;
import app.contract.OpenDocumentContract;
import com.google.zxing.BarcodeFormat;
import permissions.PermissionRequester;
import androidx.viewbinding.ViewBindings;

public class GenerateFragment extends Fragment {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; every method that touches a
     * view goes through it, so calling them outside that window throws a NullPointerException.
     */
    public GenerateFragmentBinding binding;
    /**
     * PNG source for saveBarcodeImage, which returns without doing anything while this is null.
     */
    public Bitmap barcodeBitmap;
    /**
     * Dropdown label, one of the formatMap keys; setupBarcodeTypeDropdown seeds it with the first
     * key and saveBarcodeImage stores it as the entry's type.
     */
    public String selectedType;
    public BarcodeRepository repository;
    /**
     * Registered in onViewCreated; its results go to an IntResultCallback that holds this
     * fragment.
     */
    public androidx.activity.result.ActivityResultLauncher imagePickerLauncher;

    /**
     * Maps each dropdown label to the library format. Each key needs a matching case in
     * updateFormatInfo, and in updateInputHints if it wants a numeric keyboard, or the label falls
     * to their default branches. As a HashMap its iteration order is not the insertion order
     * below, so the dropdown order and the default type follow the hash order of the keys.
     */
    public final HashMap<String, BarcodeFormat> formatMap = new HashMap<>();

    @Override
    public final void onViewCreated() {
        // A new repository is built each time the view is created; saveBarcodeImage queues its
        // history write on this instance's executor.
        repository = new BarcodeRepository(requireActivity().getApplication());
        // registerForActivityResult must be called before the fragment reaches the started state,
        // and onViewCreated runs before that.
        imagePickerLauncher = registerForActivityResult(new OpenDocumentContract(), new IntResultCallback(17, this));
        // Must run before setupBarcodeTypeDropdown, which reads the keys; with an empty map
        // barcodeTypes[0] would throw ArrayIndexOutOfBoundsException.
        setupFormatMap();

        // Runs before setupActionListeners because that method passes selectedType, which this
        // call assigns, to updateInputHints and updateFormatInfo; a null type would make their
        // String switches throw.
        setupBarcodeTypeDropdown();
        setupActionListeners();
    }

    private void setupFormatMap() {
        formatMap.put("QR Code", BarcodeFormat.QR_CODE);
        formatMap.put("Code 128", BarcodeFormat.CODE_128);
        formatMap.put("Code 39", BarcodeFormat.CODE_39);
        formatMap.put("EAN-13", BarcodeFormat.EAN_13);
        formatMap.put("EAN-8", BarcodeFormat.EAN_8);
        formatMap.put("UPC-A", BarcodeFormat.UPC_A);
        formatMap.put("UPC-E", BarcodeFormat.UPC_E);
        formatMap.put("PDF 417", BarcodeFormat.PDF_417);
        formatMap.put("Aztec", BarcodeFormat.AZTEC);
        formatMap.put("Data Matrix", BarcodeFormat.DATA_MATRIX);
    }

    private void setupBarcodeTypeDropdown() {
        // Array order comes from the HashMap's key set, so the list order of the ten labels is set
        // by hashing rather than by the put order in setupFormatMap.
        String[] barcodeTypes = formatMap.keySet().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                barcodeTypes
        );

        ((AutoCompleteTextView) binding.barcodeTypeDropdown).setAdapter(adapter);
        ((AutoCompleteTextView) binding.barcodeTypeDropdown).setText(barcodeTypes[0], false);
        // setText(..., false) above fills the field without filtering the suggestions, and setting
        // text does not fire the item click listener, so selectedType is assigned here by hand to
        // match.
        selectedType = barcodeTypes[0];
    }

    /**
     * Each GenerateActionListener gets this fragment and its own code, 0 to 3, one per button:
     * generate, save generated, share and save image.
     */
    private void setupActionListeners() {
        ((MaterialButton) binding.buttonGenerate).setOnClickListener(new GenerateActionListener(this, 0));
        ((MaterialButton) binding.buttonSaveGenerated).setOnClickListener(new GenerateActionListener(this, 1));
        ((MaterialButton) binding.buttonShareGenerated).setOnClickListener(new GenerateActionListener(this, 2));
        ((MaterialButton) binding.buttonSaveImage).setOnClickListener(new GenerateActionListener(this, 3));

        // Barcode type selection
        ((AutoCompleteTextView) binding.barcodeTypeDropdown).setOnItemClickListener(new TypeItemClickListener(this));

        // Show initial placeholder in stylish text
        ((TextView) binding.stylishText).setText("🎯 Barcode Generator\n\nSelect a barcode type from the dropdown above to see format information and requirements.");
        ((TextView) binding.stylishText).setVisibility(View.VISIBLE);

        // Initialize with default type hints
        updateInputHints(selectedType);
        // Every branch of updateFormatInfo rewrites stylishText, so the placeholder set just above
        // is replaced at once by the info for the initial type.
        updateFormatInfo(selectedType);
    }

    /**
     * Does nothing until a barcode bitmap exists. Before Android 10 it needs
     * WRITE_EXTERNAL_STORAGE. Without it, the method asks for the permission with request code 20
     * and returns; onRequestPermissionsResult calls it again once the permission is granted.
     */
    public final void saveBarcodeImage() {
        // No bitmap means nothing to save: no permission prompt, no history entry and no file.
        if (barcodeBitmap == null) return;

        // From Android 10 (Q) on, the check is skipped and hasPermission stays true; only older
        // versions consult WRITE_EXTERNAL_STORAGE.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hasPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasPermission = true;
            } else {
                // For older versions, request the permission
                PermissionRequester.requestPermissions(requireActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        20);
                // Returning before the history write means the retry from onRequestPermissionsResult adds only one history
                // entry.
                return;
            }
        }

        // Always save to history first
        String text = ((TextInputEditText) binding.inputText).getText().toString().trim();
        // Taken apart from the filename's timestamp below, so the history entry and the file name
        // can differ by a few milliseconds.
        long timestamp = System.currentTimeMillis();
        // The history entry gets its own in-memory PNG copy; for PNG the quality argument 100 has
        // no effect because the format is lossless.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        barcodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        // The text is trimmed and may be empty; the type is the dropdown label, such as "EAN-13",
        // not the BarcodeFormat value.
        ScannedBarcode generatedHistoryEntry = new ScannedBarcode(
                text,
                selectedType,
                timestamp,
                byteStream.toByteArray(),
                true
        );
        BarcodeRepository historyRepository = repository;
        // Queued on the repository's executor, so the file save below goes on without waiting, and
        // the history write is queued even if that save then fails.
        historyRepository.executor.execute(new BarcodeWriteTask(historyRepository, generatedHistoryEntry, 0));

        // Then try to save to device storage
        try {
            // Gives names of the form Barcode_<millis>.png, so two saves clash only within the
            // same millisecond.
            String filename = "Barcode_" + System.currentTimeMillis() + ".png";

            File outputDir = requireContext().getExternalFilesDir(null);
            File barcodesDir = new File(outputDir, "barcodes");
            // mkdirs also creates missing parents; if it fails, opening the stream below throws
            // FileNotFoundException, an IOException handled by the catch.
            if (!barcodesDir.exists()) {
                barcodesDir.mkdirs();
            }

            File outputFile = new File(barcodesDir, filename);
            FileOutputStream stream = new FileOutputStream(outputFile);
            barcodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            // Reached only after the file has been fully written and closed.
            Toast.makeText(requireContext(), R.string.barcode_saved, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // Device save failed, but we already saved to history
            Toast.makeText(requireContext(), R.string.barcode_save_error, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Puts a heading and a description for the given dropdown label into stylishText and makes it
     * visible. The four retail formats read their text from string resources, the other six use
     * inline text, and default covers any other label; every key in formatMap has its own case.
     * type must not be null, since switching on a null String throws NullPointerException.
     */
    public final void updateFormatInfo(String type) {
        String info;
        switch (type) {
            case "EAN-8":
                info = "🛒 " + type + "\n\n" + getString(R.string.error_ean8_format2);
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "EAN-13":
                info = "🛒 " + type + "\n\n" + getString(R.string.error_ean13_format2);
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "UPC-A":
                info = "🛒 " + type + "\n\n" + getString(R.string.error_upca_format2);
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "UPC-E":
                info = "🛒 " + type + "\n\n" + getString(R.string.error_upce_format2);
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "Code 128":
                info = "\ud83c\udff7\ufe0f " + type + "\n\nA high-density linear barcode that can encode the full ASCII character set (letters, numbers, symbols). Commonly used in shipping and packaging.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "QR Code":
                info = "📱 " + type + "\n\nA versatile 2D barcode that can encode text, URLs, WiFi credentials, contact info, and more. Widely used for mobile scanning with no length restrictions.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "Code 39":
                info = "📋 " + type + "\n\nA linear barcode that encodes uppercase letters (A-Z), numbers (0-9), and some symbols. Widely used in automotive and defense industries.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "PDF 417":
                info = "📄 " + type + "\n\nA 2D stacked barcode that can store large amounts of data including text and binary data. Used in driver's licenses and airline boarding passes.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "Aztec":
                // Unlike the other cases, the heading is the literal "Aztec Code" rather than the
                // type label "Aztec".
                info = "🎯 Aztec Code\n\nA 2D matrix barcode with high error correction capability. Compact design makes it suitable for small spaces and mobile applications.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            case "Data Matrix":
                info = "⬜ " + type + "\n\nA 2D matrix barcode that can store large amounts of data in a small space. Commonly used in manufacturing for part marking and traceability.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
            default:
                info = "📊 " + type + "\n\nEnter your text above and tap 'Generate Barcode' to create your custom " + type + " barcode.";
                ((TextView) binding.stylishText).setText(info);
                ((TextView) binding.stylishText).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets the helper text and keyboard class for the chosen label: EAN-8, EAN-13, UPC-A and UPC-E
     * get TYPE_CLASS_NUMBER and their own helper string, and every other label gets
     * TYPE_CLASS_TEXT with the default helper. For example "UPC-E" ends with helper_text_upce and
     * a numeric keyboard, while "QR Code" gets helper_text_default and text input.
     */
    public final void updateInputHints(String type) {
        int hintResId;
        switch (type) {
            case "EAN-8":
                hintResId = R.string.helper_text_ean8;
                ((TextInputEditText) binding.inputText).setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case "EAN-13":
                hintResId = R.string.helper_text_ean13;
                ((TextInputEditText) binding.inputText).setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case "UPC-A":
                hintResId = R.string.helper_text_upca;
                ((TextInputEditText) binding.inputText).setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            case "UPC-E":
                hintResId = R.string.helper_text_upce;
                ((TextInputEditText) binding.inputText).setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                hintResId = R.string.helper_text_default;
                ((TextInputEditText) binding.inputText).setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                break;
        }
        ((TextInputLayout) binding.inputLayout).setHelperText(getString(hintResId));
    }

    /**
     * Handles only request code 20, the one saveBarcodeImage uses, and ignores other codes. An
     * empty grantResults, as when the request is interrupted, counts as a denial and shows the
     * storage message. On a grant, saveBarcodeImage runs again, now passes the permission check
     * and writes both the history entry and the file.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 20) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, now actually save the image
                saveBarcodeImage();
            } else {
                Toast.makeText(requireContext(), R.string.storage_permission_required, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the binding by looking up eleven child views in turn. missingId always holds the ID
     * being looked up, so when a lookup returns null the chain falls through and the exception
     * names that view; for example, if barcode_image is absent, missingId is R.id.barcode_image at
     * the throw.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_generate, container, false);
        int missingId = R.id.actions_layout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.actions_layout);
        if (actionsLayout != null) {
            missingId = R.id.barcode_image;
            ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.barcode_image);
            if (barcodeImage != null) {
                missingId = R.id.barcode_type_dropdown;
                AutoCompleteTextView barcodeTypeDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view,
                        R.id.barcode_type_dropdown);
                if (barcodeTypeDropdown != null) {
                    missingId = R.id.button_generate;
                    MaterialButton buttonGenerate = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_generate);
                    if (buttonGenerate != null) {
                        missingId = R.id.button_save_generated;
                        MaterialButton buttonSaveGenerated = (MaterialButton) ViewBindings.findChildViewById(view,
                                R.id.button_save_generated);
                        if (buttonSaveGenerated != null) {
                            missingId = R.id.button_save_image;
                            MaterialButton buttonSaveImage = (MaterialButton) ViewBindings.findChildViewById(view,
                                    R.id.button_save_image);
                            if (buttonSaveImage != null) {
                                missingId = R.id.button_share_generated;
                                MaterialButton buttonShareGenerated = (MaterialButton) ViewBindings.findChildViewById(view,
                                        R.id.button_share_generated);
                                if (buttonShareGenerated != null) {
                                    missingId = R.id.input_layout;
                                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                            R.id.input_layout);
                                    if (inputLayout != null) {
                                        missingId = R.id.input_text;
                                        TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(view,
                                                R.id.input_text);
                                        if (inputText != null) {
                                            missingId = R.id.spinner_layout;
                                            TextInputLayout spinnerLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                                    R.id.spinner_layout);
                                            if (spinnerLayout != null) {
                                                missingId = R.id.stylish_text;
                                                TextView stylishText = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.stylish_text);
                                                if (stylishText != null) {
                                                    // The layout root must be a ScrollView, or this cast
                                                    // throws ClassCastException.
                                                    binding = new GenerateFragmentBinding((ScrollView) view,
                                                            actionsLayout, barcodeImage, barcodeTypeDropdown,
                                                            buttonGenerate, buttonSaveGenerated, buttonSaveImage,
                                                            buttonShareGenerated, inputLayout, inputText,
                                                            spinnerLayout, stylishText);
                                                    return (ScrollView) binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs when the view is torn down; if the fragment gets a new view later, onCreateView builds
     * a fresh binding.
     */
    @Override
    public final void onDestroyView() {
        // flag the base class expects this callback to set
        mCalled = true;
        // Until onCreateView() runs again, any method that reads binding will throw.
        binding = null;
    }
}
