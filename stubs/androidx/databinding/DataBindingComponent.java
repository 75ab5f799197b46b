/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * in a normal Android build (it is in no served artifact). The app declares no @BindingAdapter
 * methods on instances, so the generated interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
