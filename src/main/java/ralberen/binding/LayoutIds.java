package ralberen.binding;

import com.jainteerthmathura.myprayer.R;

/** The app's layout ids under the name the ad mapper (BindingMapper) reads. */
public final class LayoutIds {
    public static final int ad_cell = R.layout.ad_cell;

    private LayoutIds() {
    }
}
