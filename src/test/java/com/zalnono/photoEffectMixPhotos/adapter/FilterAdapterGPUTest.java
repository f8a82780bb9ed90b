/*
 * Tests FilterAdapterGPU on its own, with the application context and a 4x4 bitmap and no
 * activity. It checks how positions map to filter types and which thumbnail drawable a bound
 * holder shows.
 */
package com.zalnono.photoEffectMixPhotos.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalnono.photoEffectMixPhotos.R;
import com.zalnono.photoEffectMixPhotos.Utilities.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterGPUTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FilterAdapterGPU adapter =
            new FilterAdapterGPU(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

    @Test
    public void getItemFollowsTheFilterListByPosition() {
        // Position 0 has no filter type; the list of types starts at position 1.
        assertNull(adapter.getItem(0));
        assertEquals(FilterType.TOON, adapter.getItem(1));
        assertEquals(FilterType.VIGNETTE, adapter.getItem(32));
        // 33 is one past the last position, 32, which matches an item count of 33.
        assertThrows(IndexOutOfBoundsException.class, () -> adapter.getItem(33));
    }

    @Test
    public void boundHolderShowsThatPositionsThumbnail() {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        FilterAdapterGPU.FilterHolder holder = adapter.onCreateViewHolder(parent, 0);
        // The holder comes from onCreateViewHolder with a RecyclerView parent, and binding it to
        // position 12 should load the drawable twelve.
        adapter.onBindViewHolder(holder, 12);
        assertEquals(R.drawable.twelve, shadowOf(holder.imFilter.getDrawable()).getCreatedFromResId());
        // assertThrows also accepts subclasses, so an IndexOutOfBoundsException from binding past
        // the end also passes.
        assertThrows(RuntimeException.class, () -> adapter.onBindViewHolder(holder, 33));
    }
}
