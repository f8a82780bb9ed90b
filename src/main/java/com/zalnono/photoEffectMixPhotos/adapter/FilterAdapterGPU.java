/*
 * Fills a RecyclerView with filter thumbnails and, when one is tapped, puts the matching GPUImage
 * filter on the screen's GPUImageView. At construction, populateData builds two lists that line up
 * by position: effect_img gives the drawable shown at each position, and filterList gives the
 * FilterType, or null, applied there. onBindViewHolder reads only effect_img, while the item count
 * and click handling read filterList, so both must keep the same length and order. On a click, the
 * switch in the FilterType overload of applyEffect builds a new filter object, and the
 * GPUImageFilter overload sets it on the view.
 */
package com.zalnono.photoEffectMixPhotos.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnono.photoEffectMixPhotos.R;
import com.zalnono.photoEffectMixPhotos.Utilities.FilterType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Adapter whose positions 0 to 32 each pair one thumbnail drawable with one filter choice.
 */
public class FilterAdapterGPU extends RecyclerView.Adapter<FilterAdapterGPU.FilterHolder> {
    /**
     * Holds the name and filter type for each position; the item count and tap handling both read
     * from it.
     */
    private FilterList filterList;
    private Context mContext;
    /**
     * Holds one thumbnail view. It is an inner, non-static class, so its click listener can call
     * the adapter's getItem and applyEffect.
     */
    public class FilterHolder extends RecyclerView.ViewHolder{

        public ImageView imFilter;

        public FilterHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated item rather than on every bind. If effect_layout lacks
            // this id, the field is null and every later bind of this holder fails.
            imFilter = itemView.findViewById(R.id.effectsimage_item);
            // A tapped thumbnail installs its position's filter on the screen's photo.
            itemView.setOnClickListener(v -> applyEffect(getItem(getAdapterPosition()),
                    v.getRootView().findViewById(R.id.effect_photo)));
        }
    }

    Bitmap effectBitmap;
    /**
     * Thumbnail drawable ids indexed by adapter position. Index 0 is the image for the no-filter
     * entry, matching filterList entry 0.
     */
    ArrayList<Integer> effect_img;

    /**
     * Builds both lists right away, so the adapter is fully populated before RecyclerView first
     * asks for its count.
     */
    public FilterAdapterGPU(Context context, Bitmap bitmap){
        mContext = context;
        effectBitmap = bitmap;
        populateData();
    }

    /**
     * Fills the thumbnails and the filters in the same order, 33 drawables and 33 filter entries,
     * so position n shows drawable n and applies filter entry n. Adding, removing or moving an
     * entry in one list needs the same change in the other, or thumbnails and effects drift apart.
     */
    private void populateData(){
        effect_img = new ArrayList<>();
        effect_img.add(R.drawable.zero);
        effect_img.add(R.drawable.one);
        effect_img.add(R.drawable.two);
        effect_img.add(R.drawable.three);
        effect_img.add(R.drawable.four);
        effect_img.add(R.drawable.five);
        effect_img.add(R.drawable.six);
        effect_img.add(R.drawable.seven);
        effect_img.add(R.drawable.eight);
        effect_img.add(R.drawable.nine);
        effect_img.add(R.drawable.ten);
        effect_img.add(R.drawable.eleven);
        effect_img.add(R.drawable.twelve);
        effect_img.add(R.drawable.thirteen);
        effect_img.add(R.drawable.fourteen);
        effect_img.add(R.drawable.fifteen);
        effect_img.add(R.drawable.sixteen);
        effect_img.add(R.drawable.seventeen);
        effect_img.add(R.drawable.eighteen);
        effect_img.add(R.drawable.nineteen);
        effect_img.add(R.drawable.twenty);
        effect_img.add(R.drawable.twentyone);
        effect_img.add(R.drawable.twentytwo);
        effect_img.add(R.drawable.twentythree);
        effect_img.add(R.drawable.twentyfour);
        effect_img.add(R.drawable.twentyfive);
        effect_img.add(R.drawable.twentysix);
        effect_img.add(R.drawable.twentyseven);
        effect_img.add(R.drawable.twentyeight);
        effect_img.add(R.drawable.twentynine);
        effect_img.add(R.drawable.thirty);
        effect_img.add(R.drawable.thirtyone);
        effect_img.add(R.drawable.thirtytwo);

        filterList = new FilterList();

        // A null FilterType marks the entry that clears the effect; applyEffect maps it to a plain
        // GPUImageFilter.
        filterList.addFilter("No Filter", null);
        filterList.addFilter("Toon", FilterType.TOON);
        filterList.addFilter("Sketch", FilterType.SKETCH);
        filterList.addFilter("Invert", FilterType.INVERT);
        filterList.addFilter("Grayscale", FilterType.GRAYSCALE);
        filterList.addFilter("Contrast", FilterType.CONTRAST);
        filterList.addFilter("Hue", FilterType.HUE);
        filterList.addFilter("Gamma", FilterType.GAMMA);
        filterList.addFilter("Sepia", FilterType.SEPIA);
        filterList.addFilter("Grayscale", FilterType.GRAYSCALE);
        filterList.addFilter("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterList.addFilter("Emboss", FilterType.EMBOSS);
        filterList.addFilter("Posterize", FilterType.POSTERIZE);
        filterList.addFilter("Saturation", FilterType.SATURATION);
        filterList.addFilter("Monochrome", FilterType.MONOCHROME);
        filterList.addFilter("Gaussian Blur", FilterType.GAUSSIAN_BLUR);
        filterList.addFilter("Crosshatch", FilterType.CROSSHATCH);
        filterList.addFilter("Box Blur", FilterType.BOX_BLUR);
        filterList.addFilter("CGA Color Space", FilterType.CGA_COLORSPACE);
        filterList.addFilter("Dilation", FilterType.DILATION);
        filterList.addFilter("Kuwahara", FilterType.KUWAHARA);
        filterList.addFilter("RGB Dilation", FilterType.RGB_DILATION);
        filterList.addFilter("Sketch", FilterType.SKETCH);
        filterList.addFilter("Smooth Toon", FilterType.SMOOTH_TOON);
        filterList.addFilter("Halftone", FilterType.HALFTONE);
        filterList.addFilter("Glass Sphere", FilterType.GLASS_SPHERE);
        filterList.addFilter("Haze", FilterType.HAZE);
        filterList.addFilter("Laplacian", FilterType.LAPLACIAN);
        filterList.addFilter("Non Maximum Suppression", FilterType.NON_MAXIMUM_SUPPRESSION);
        filterList.addFilter("Sphere Refraction", FilterType.SPHERE_REFRACTION);
        filterList.addFilter("False Color", FilterType.FALSE_COLOR);
        filterList.addFilter("Bilateral Blur", FilterType.BILATERAL_BLUR);
        filterList.addFilter("Vignette", FilterType.VIGNETTE);
    }

    /**
     * Inflates effect_layout with attachToRoot false, because RecyclerView attaches item views
     * itself. Using the parent still lets the layout's params resolve.
     */
    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effect_layout, parent, false);
        return new FilterHolder(itemView);
    }

    /**
     * Binds only the thumbnail. The filter is looked up at click time from the holder's current
     * adapter position, so recycled holders carry no per-item filter state.
     */
    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Any failure, such as a position with no entry in effect_img or a null image view, is
        // rethrown unchecked and carries only the original message.
        try {
            holder.imFilter.setImageResource(effect_img.get(position));
        } catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns the FilterType at a position, or null for position 0. A position outside 0 to 32
     * throws IndexOutOfBoundsException. LinkedList.get walks the list, so lookup cost grows with
     * the position.
     */
    public FilterType getItem(int position) {
        return filterList.filters.get(position);
    }

    /**
     * Turns a FilterType into a new filter instance and hands it to the view. A null type gives a
     * base GPUImageFilter, which draws the photo unchanged, so choosing the first entry clears the
     * earlier effect. A type with no case here returns without touching the view, so the current
     * filter stays.
     */
    private void applyEffect(FilterType filterType, GPUImageView effect_photo) {
        if (filterType == null) {
            // Resolves to the GPUImageFilter overload below because the argument's static type is
            // GPUImageFilter, not FilterType, so this is not a recursive call.
            applyEffect(new GPUImageFilter(), effect_photo);
        } else {
            // Each tap builds a fresh filter object rather than reusing one. setFilter replaces
            // the view's filter, so effects do not stack across taps.
            switch (filterType) {
                case GRAYSCALE:
                    applyEffect(new GPUImageGrayscaleFilter(), effect_photo);
                    break;
                case TOON:
                    applyEffect(new GPUImageToonFilter(), effect_photo);
                    break;
                case VIGNETTE:
                    applyEffect(new GPUImageVignetteFilter(), effect_photo);
                    break;
                case INVERT:
                    applyEffect(new GPUImageColorInvertFilter(), effect_photo);
                    break;
                case SKETCH:
                    applyEffect(new GPUImageSketchFilter(), effect_photo);
                    break;
                case CONTRAST:
                    applyEffect(new GPUImageContrastFilter(), effect_photo);
                    break;
                case GAMMA:
                    applyEffect(new GPUImageGammaFilter(), effect_photo);
                    break;
                case HUE:
                    applyEffect(new GPUImageHueFilter(), effect_photo);
                    break;
                case SEPIA:
                    applyEffect(new GPUImageSepiaFilter(), effect_photo);
                    break;
                case SOBEL_EDGE_DETECTION:
                    applyEffect(new GPUImageSobelEdgeDetection(), effect_photo);
                    break;
                case EMBOSS:
                    applyEffect(new GPUImageEmbossFilter(), effect_photo);
                    break;
                case POSTERIZE:
                    applyEffect(new GPUImagePosterizeFilter(), effect_photo);
                    break;
                case SATURATION:
                    // A saturation of 1 keeps the photo's own colour saturation.
                    applyEffect(new GPUImageSaturationFilter(1), effect_photo);
                    break;
                case EXPOSURE:
                    // An exposure of 0 makes no brightness change.
                    applyEffect(new GPUImageExposureFilter(0), effect_photo);
                    break;
                case HIGHLIGHT_SHADOW:
                    // Shadows at 0 and highlights at 1 are the settings that leave both tonal
                    // ranges unaltered.
                    applyEffect(new GPUImageHighlightShadowFilter(0, 1), effect_photo);
                    break;
                case MONOCHROME:
                    // Intensity 1 applies the tint fully, toward the RGBA colour given, whose
                    // alpha is 1.
                    applyEffect(new GPUImageMonochromeFilter(1, new float[]{0.6f, 0.45f, 0.3f, 1.f}), effect_photo);
                    break;
                case OPACITY:
                    // An opacity of 1 keeps the image fully opaque.
                    applyEffect(new GPUImageOpacityFilter(1), effect_photo);
                    break;
                case RGB:
                    // Factors of 1 on red, green and blue keep every channel as it is.
                    applyEffect(new GPUImageRGBFilter(1, 1, 1), effect_photo);
                    break;
                case WHITE_BALANCE:
                    applyEffect(new GPUImageWhiteBalanceFilter(5000, 0), effect_photo);
                    break;
                case GAUSSIAN_BLUR:
                    applyEffect(new GPUImageGaussianBlurFilter(), effect_photo);
                    break;
                case CROSSHATCH:
                    applyEffect(new GPUImageCrosshatchFilter(), effect_photo);
                    break;
                case BOX_BLUR:
                    applyEffect(new GPUImageBoxBlurFilter(), effect_photo);
                    break;
                case CGA_COLORSPACE:
                    applyEffect(new GPUImageCGAColorspaceFilter(), effect_photo);
                    break;
                case DILATION:
                    applyEffect(new GPUImageDilationFilter(), effect_photo);
                    break;
                case KUWAHARA:
                    applyEffect(new GPUImageKuwaharaFilter(), effect_photo);
                    break;
                case RGB_DILATION:
                    applyEffect(new GPUImageRGBDilationFilter(), effect_photo);
                    break;
                case SMOOTH_TOON:
                    applyEffect(new GPUImageSmoothToonFilter(), effect_photo);
                    break;
                case BULGE_DISTORTION:
                    applyEffect(new GPUImageBulgeDistortionFilter(), effect_photo);
                    break;
                case GLASS_SPHERE:
                    applyEffect(new GPUImageGlassSphereFilter(), effect_photo);
                    break;
                case HAZE:
                    applyEffect(new GPUImageHazeFilter(), effect_photo);
                    break;
                case LAPLACIAN:
                    applyEffect(new GPUImageLaplacianFilter(), effect_photo);
                    break;
                case NON_MAXIMUM_SUPPRESSION:
                    applyEffect(new GPUImageNonMaximumSuppressionFilter(), effect_photo);
                    break;
                case SPHERE_REFRACTION:
                    applyEffect(new GPUImageSphereRefractionFilter(), effect_photo);
                    break;
                case WEAK_PIXEL_INCLUSION:
                    applyEffect(new GPUImageWeakPixelInclusionFilter(), effect_photo);
                    break;
                case FALSE_COLOR:
                    applyEffect(new GPUImageFalseColorFilter(), effect_photo);
                    break;
                case COLOR_BALANCE:
                    applyEffect(new GPUImageColorBalanceFilter(), effect_photo);
                    break;
                case HALFTONE:
                    applyEffect(new GPUImageHalftoneFilter(), effect_photo);
                    break;
                case BILATERAL_BLUR:
                    applyEffect(new GPUImageBilateralFilter(), effect_photo);
                    break;
                case TRANSFORM2D:
                    applyEffect(new GPUImageTransformFilter(), effect_photo);
                    break;
            }
        }
    }

    /**
     * Sets the filter on the given view. Any exception from setFilter, including a null view when
     * effect_photo is not found in the tapped item's window, is rethrown unchecked with only its
     * message.
     */
    private void applyEffect(GPUImageFilter filter,GPUImageView effect_photo) {
        try {
            effect_photo.setFilter(filter);
        } catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }
    /**
     * Counts filterList rather than effect_img. Both hold 33 entries, and onBindViewHolder indexes
     * effect_img only with positions below this count.
     */
    @Override
    public int getItemCount() {
        return filterList.names.size();
    }

    /**
     * Two parallel lists kept in step by addFilter, where the name and filter at the same index
     * describe one entry. In this adapter the names are only counted, since the items show
     * thumbnails.
     */
    private static class FilterList {
        public List<String> names = new LinkedList<String>();
        public List<FilterType> filters = new LinkedList<FilterType>();

        /**
         * Appends to both lists together so their indices stay aligned. A null filter is stored as
         * given and later means no effect.
         */
        public void addFilter(final String name, final FilterType filter) {
            names.add(name);
            filters.add(filter);
        }

    }
}
