// Stand-in for the mapper the Android Gradle plugin's data binding compiler generates: DataBindingUtil's entry into the app's and the libraries' binding mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper is named, so it is loaded when present (it adds the ads library's mapper too).
        addMapper("com.obtador.readbyqxmd.DataBinderMapperImpl");
        addMapper(new com.welrafen.ads.DataBinderMapperImpl());
    }
}
