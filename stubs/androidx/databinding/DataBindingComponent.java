// Stand-in for androidx.databinding's runtime (databinding-runtime is not served; only
// databinding-common's annotations are): the component that generated bindings pass along.
// No binding adapter of this app needs one, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
