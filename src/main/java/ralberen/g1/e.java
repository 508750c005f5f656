package ralberen.g1;

/** androidx.databinding.DataBindingComponent under its obfuscated name. */
public interface e extends androidx.databinding.DataBindingComponent {
}
