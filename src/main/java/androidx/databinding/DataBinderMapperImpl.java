/*
 * Adds the app module's binder mapper to the merged data-binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.knows.app.DataBinderMapperImpl());
  }
}
