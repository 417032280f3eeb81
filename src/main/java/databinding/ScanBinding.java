/*
 * Holds the views of the camera scan screen. Twelve views are passed in, and two more, the
 * instruction text and the result card, are looked up by id under root in the constructor. All
 * fields are final and set once. The zoom listener writes zoomLevel here, and the layout listener
 * reads the scan rectangle from scanOverlay.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrolio.scangencode.R;
import com.valrolio.scangencode.ui.ScanOverlayView;

/**
 * View binding for fragment_scan.
 */
public final class ScanBinding {
    public final ConstraintLayout root;
    public final TextView contentText;
    public final TextView typeText;
    public final FloatingActionButton buttonFlash;
    public final FloatingActionButton buttonResetOverlay;
    public final MaterialButton saveButton;
    public final MaterialButton shareButton;
    public final FloatingActionButton buttonToggleOverlay;
    public final View focusRing;
    public final PreviewView previewView;
    public final ScanOverlayView scanOverlay;
    /**
     * Shows the zoom ratio with one decimal and an x, as written by the pinch listener.
     */
    public final TextView zoomLevel;
    public final TextView instructionText;
    public final CardView resultContainer;

    /**
     * instructionText and resultContainer are not parameters, so the root passed here must already
     * contain views with those ids.
     */
    public ScanBinding(ConstraintLayout root, TextView contentText, TextView typeText,
            FloatingActionButton buttonFlash, FloatingActionButton buttonResetOverlay, MaterialButton saveButton,
            MaterialButton shareButton, FloatingActionButton buttonToggleOverlay, View focusRing,
            PreviewView previewView, ScanOverlayView scanOverlay, TextView zoomLevel) {
        this.root = root;
        this.contentText = contentText;
        this.typeText = typeText;
        this.buttonFlash = buttonFlash;
        this.buttonResetOverlay = buttonResetOverlay;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.buttonToggleOverlay = buttonToggleOverlay;
        this.focusRing = focusRing;
        this.previewView = previewView;
        this.scanOverlay = scanOverlay;
        this.zoomLevel = zoomLevel;
        // findViewById searches only under root and returns null when no view has the id, so these
        // two fields can be null while the others are exactly as given.
        this.instructionText = root.findViewById(R.id.instruction_text);
        this.resultContainer = root.findViewById(R.id.result_container);
    }
}
