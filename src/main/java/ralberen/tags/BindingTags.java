package ralberen.tags;

import com.jainteerthmathura.myprayer.R;

/** Ids of the data-binding library's view tags: dataBinding holds a layout root's binding. */
public class BindingTags {
    public static final int dataBinding = R.id.dataBinding;
}
