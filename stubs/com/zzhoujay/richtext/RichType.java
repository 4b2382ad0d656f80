// Stand-in for the RichText library (com.zzhoujay.richtext, not served): the markup of a text.
package com.zzhoujay.richtext;

public enum RichType {
    html, markdown
}
