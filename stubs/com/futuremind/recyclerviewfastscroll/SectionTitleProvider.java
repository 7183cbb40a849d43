// Stand-in for recycler-fast-scroll's com.futuremind.recyclerviewfastscroll.SectionTitleProvider
// (not served on Maven Central): an adapter that names the section at a position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
