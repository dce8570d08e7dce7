// Rewrites android.support class names to their androidx / material names in the class files under the
// given folders (what Gradle's Jetifier does for AARs built against the support library). Needed by
// SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel): every version the registry serves is
// compiled against android.support. Only CONSTANT_Utf8 entries of the constant pool change; the rest of
// each class file is copied as it is. Running it again on rewritten classes changes nothing.
//   java build-tools/Jetify.java DIR...
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Entries apply in order and each sees the previous one's output, so a full class name must come
 * before any package prefix that contains it. If the v4/view/ prefix came first, ViewPager would
 * become androidx/core/view/ViewPager.
 */
public class Jetify {
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
  };

  public static void main(String[] args) throws IOException {
    for (String dir : args) {
      if (!Files.isDirectory(Paths.get(dir))) continue;
      try (var files = Files.walk(Paths.get(dir))) {
        // Each .class file is rewritten in place, and only when a name changed, so unchanged files
        // keep their timestamps.
        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
          byte[] in = Files.readAllBytes(p);
          byte[] out = rewrite(in);
          if (out != null) Files.write(p, out);
        }
      }
    }
  }

  static String map(String s) {
    // Rewritten names no longer contain android/support/, so a second run leaves every string as
    // it is.
    if (!s.contains("android/support/")) return s;
    // String.replace hits every occurrence, so descriptors such as
    // Landroid/support/v4/view/ViewPager; and signatures that name several classes change too.
    for (String[] m : MAP) s = s.replace(m[0], m[1]);
    return s;
  }

  /** The class file with its Utf8 constants mapped, or null when nothing changes. */
  static byte[] rewrite(byte[] bytes) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
    DataOutputStream out = new DataOutputStream(buffer);
    // Magic number, then minor and major version, copied unchanged.
    out.writeInt(in.readInt());
    out.writeShort(in.readUnsignedShort());
    out.writeShort(in.readUnsignedShort());
    // The pool holds count - 1 slots, numbered from 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1 -> {
          // Class-file Utf8 entries use modified UTF-8 with a two-byte length, which is the
          // encoding readUTF and writeUTF use. Other entries refer to a string by its index, not
          // its byte offset, so a length change moves nothing else.
          String s = in.readUTF();
          String t = map(s);
          changed |= !t.equals(s);
          out.writeUTF(t);
        }
        case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
        case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
        case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
        // A long or double fills two slots, so the next index is skipped.
        case 5, 6 -> { out.writeLong(in.readLong()); i++; }
        default -> throw new IOException("unknown constant pool tag " + tag);
      }
    }
    if (!changed) return null;
    // Everything after the pool, from the access flags on, is copied byte for byte.
    in.transferTo(out);
    out.flush();
    return buffer.toByteArray();
  }
}
