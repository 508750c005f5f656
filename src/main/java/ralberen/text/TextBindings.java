package ralberen.text;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** androidx.databinding.adapters.TextViewBindingAdapter under this package's name. */
public class TextBindings extends TextViewBindingAdapter {
}
