/*
 * Shows the image at the Intent's data URI in a GPUImageView, with a horizontal strip of filter
 * thumbnails under it. The picture is decoded once, and the same Bitmap goes to the large view and
 * to FilterAdapterGPU for its thumbnails.
 */
package com.zalnono.photoEffectMixPhotos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalnono.photoEffectMixPhotos.adapter.FilterAdapterGPU;

import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Opens the image at the Intent's data URI with the strip of filter thumbnails under it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bitmap bitmap;
        // try-with-resources closes the stream once decoding finishes, even if decoding throws.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A failure while opening or decoding is rethrown unchecked, so onCreate stops here
            // and the views are never set up.
            throw new RuntimeException(e.getMessage());
        }
        GPUImageView effectPhoto = findViewById(R.id.effect_photo);
        effectPhoto.setImage(bitmap);
        RecyclerView effects = findViewById(R.id.effects_list);
        // The strip scrolls horizontally (HORIZONTAL) in normal order (reverseLayout false).
        effects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effects.setAdapter(new FilterAdapterGPU(this, bitmap));
    }
}
