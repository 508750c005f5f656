package ralberen.adapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** androidx.databinding.adapters.TextViewBindingAdapter under this package's name. */
public class TextBindingAdapter extends TextViewBindingAdapter {
}
