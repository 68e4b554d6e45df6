/*
 * Decodes a barcode from the live camera preview and hands its text back to the calling activity.
 * onCreate builds a full-screen SurfaceView and a zxing reader. onResume opens the camera, prefers
 * continuous focus, records the preview size and starts the preview once a surface exists, and
 * onPause releases the camera. The camera field and hasSurface decide whether onResume or
 * surfaceCreated starts the preview, because either can happen first. onPreviewFrame feeds each
 * frame's luminance plane to the reader until one frame decodes, then returns the text and
 * finishes.
 */
package com.belvemex.developer.clearlink.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.developer.clearlink.utility.Util;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the serial number's barcode from the camera preview. RegisterEmailActivity starts it for
 * result (request code 1); the decoded text goes back as the "Barcode" extra with RESULT_OK.
 * Leaving without a read, or without a camera, returns RESULT_CANCELED.
 */
public class BarcodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "BARCODE ACTIVITY";

    private SurfaceView sv_camera;
    private Camera camera;
    private MultiFormatReader multiFormatReader;

    /**
     * Set in onResume from the camera's reported preview size; onPreviewFrame uses them to size
     * the luminance source and to reject frames that are too short.
     */
    private int previewWidth, previewHeight;
    /**
     * Tracks the surface callbacks so that onResume starts the preview only when a surface already
     * exists; otherwise surfaceCreated starts it later.
     */
    private boolean hasSurface;
    /**
     * Once true, any frames still delivered before finish() takes effect are ignored, so the
     * result is set only once.
     */
    private boolean isDecoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout: the screen is the camera preview alone.
        sv_camera = new SurfaceView(this);
        setContentView(sv_camera);
        sv_camera.getHolder().addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes zxing spend more time searching each frame, trading speed for a better
        // chance of reading the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        // This preset result stands unless onPreviewFrame replaces it after a successful decode.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // if there is none; it throws RuntimeException when the camera is in use, and both
            // cases end in finish() below.
            camera = Camera.open();
        } catch (RuntimeException error) {
            Util.getErrorMessageData("BarcodeActivity - open camera : " + error.getMessage());
            camera = null;
        }
        if (camera == null) {
            Util.loggingInfo(TAG, "NO CAMERA AVAILABLE");
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The parameters are read again after setParameters, so the size comes from what the
        // camera now reports.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // The callback is attached before the preview starts, so every preview frame reaches
        // onPreviewFrame.
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(sv_camera.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before super.onPause so that the next onResume can open it again;
        // releaseCamera does nothing if the open failed.
        releaseCamera();
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException error) {
            Util.getErrorMessageData("BarcodeActivity - startPreview : " + error.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame once the
            // camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field stops surfaceCreated from starting a preview on a released camera.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Each preview frame (NV21: the luminance plane comes first) is tried until one decodes.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // NV21 holds width*height luminance bytes followed by chroma. For a 640x480 preview, a
        // frame must carry at least 307,200 bytes; full frames are 460,800.
        if (isDecoded || data == null || data.length < previewWidth * previewHeight) {
            return;
        }
        // The crop covers the whole frame from offset 0,0 and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        try {
            // decodeWithState reuses the hints set once in onCreate instead of passing them on
            // each call.
            Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            isDecoded = true;
            Util.loggingInfo(TAG, "BARCODE : " + result.getText());
            Intent intent = new Intent();
            intent.putExtra("Barcode", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException error) {
            // No barcode in this frame; wait for the next one.
        } finally {
            // The reset is in finally, so reader state is cleared after every frame, whether it
            // decoded or not.
            multiFormatReader.reset();
        }
    }
}
