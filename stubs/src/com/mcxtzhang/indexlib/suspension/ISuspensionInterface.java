// Stand-in for com.mcxtzhang.indexlib (SuspensionIndexBar): the row contract of SuspensionDecoration.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether the row takes part in the floating group titles. */
    boolean isShowSuspension();

    /** The group title of the row, e.g. "A" or "#". */
    String getSuspensionTag();
}
