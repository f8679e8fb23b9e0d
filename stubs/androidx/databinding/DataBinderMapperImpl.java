// Stand-in for the mapper the Android Gradle plugin's data binding compiler generates: DataBindingUtil's entry into the app's and the libraries' binding mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Named, so each is loaded when present; the app's mapper adds the ads library's mapper too.
        addMapper("com.obtador.readbyqxmd.DataBinderMapperImpl");
        addMapper("com.welrafen.ads.DataBinderMapperImpl");
    }
}
