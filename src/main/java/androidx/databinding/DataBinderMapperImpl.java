package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from. It merges the app module's mapper, which brings in the
 * mappers of every module it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new w.x.DataBinderMapperImpl());
  }
}
