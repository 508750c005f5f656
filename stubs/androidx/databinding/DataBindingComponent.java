// Stands in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates for each app (not served on Maven Central). This app's binding adapters are all
// static, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
