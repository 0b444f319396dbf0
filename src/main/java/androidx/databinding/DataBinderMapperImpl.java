package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; the data binding compiler normally writes it. It
 * hands lookups to the app's mapper and the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorvovo.chat.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouicore.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouiconversation.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouicontact.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouigroup.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouicalling.DataBinderMapperImpl());
    addMapper(new io.openim.android.ouiapplet.DataBinderMapperImpl());
    addMapper(new com.lorvovo.chat.DataBinderMapperImpl());
  }
}
