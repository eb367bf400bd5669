// Stand-in for Rong Cloud IM's IEmoticonTab (io.rong.imkit.emoticon; the SDK is not served): a tab of the
// emoticon board (none is drawn here).
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
