// Stand-in for the class the Android Gradle plugin's data binding compiler generates (no such compiler runs here): the component that binding adapters may take.
package androidx.databinding;

public interface DataBindingComponent {
}
