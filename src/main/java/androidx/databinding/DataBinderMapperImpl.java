package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding compiler generates it for the app: it
 * merges the mappers of the app's binding packages, which bring in their dependencies in turn.
 * Both generations' layouts live in the one res, so both packages' mappers are added. They are
 * named by package, as the compiler names feature modules' mappers (addMapper appends
 * ".DataBinderMapperImpl"), and loaded on first use; a mapper whose bindings are not all built
 * yet is skipped until it is.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // row_gallery serves both generations; index's binding of it, the one the code inflates, is found first
    addMapper("com.bravevan.index");
    addMapper("com.bravevan.myapplication");
    addMapper("com.bravevan.feeds");
  }
}
