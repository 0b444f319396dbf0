package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; the data binding compiler normally writes it. It
 * hands lookups to the module mappers; the app's mapper (com.lorvovo.chat.DataBinderMapperImpl)
 * joins them once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.openim.android.ouicore.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouiconversation.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouicontact.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouigroup.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouicalling.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouiapplet.DataBinderMapperImpl());
  }
}
