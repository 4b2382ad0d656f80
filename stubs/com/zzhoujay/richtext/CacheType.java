// Stand-in for the RichText library (com.zzhoujay.richtext, not served): what is kept between
// renderings. This replacement renders at once and keeps nothing, so the value is only recorded.
package com.zzhoujay.richtext;

public enum CacheType {
    none, layout, all
}
