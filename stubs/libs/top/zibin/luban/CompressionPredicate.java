/*
 * Stand-in for Luban: decides per path whether a picture is compressed (true) or passed through.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
