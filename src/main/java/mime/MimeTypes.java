/*
 * Maps file-extension strings to MIME type strings through one static table that is filled when
 * the class is first initialized. The static block makes a kotlin Pair for each extension with
 * TuplesKt.to, gathers the Pair references into an array, and passes that array to MapsKt.mapOf.
 * The resulting map is stored in the public static final field mimeTypesByExtension. Some Pair
 * variables are only second names for earlier ones, and the array lists those second names in
 * place of the earlier variables. Lookups are exact, case-sensitive matches on the extension text,
 * with no leading dot.
 */
package mime;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Declared abstract but with no abstract members and no declared constructor, so the only effect
 * is that new MimeTypes() does not compile and the class is used through its static field alone.
 * The first read of mimeTypesByExtension triggers the static block below, once per class loader.
 * Later reads get the same map object without rebuilding it.
 */
public abstract class MimeTypes {
  // File extension -> MIME type.
  public static final Map mimeTypesByExtension;

  static {
    // The whole table is built here, during class initialization, before any caller can see the
    // field. TuplesKt.to(a, b) is the Java-visible form of the kotlin infix a to b and yields a
    // Pair with first set to the extension and second set to the type. Keys are stored exactly as
    // written, with no trimming or lowercasing. This "%" key, like "~" at the end of the block, is
    // reached only by a lookup string of exactly that one character.
    Pair pair = kotlin.TuplesKt.to("%", "application/x-trash");
    // Digit-led keys such as this one are plain strings to the map, and nothing parses them as
    // numbers, so "0123" or "123 " would not match. The type string stored here is also stored for
    // "wk1", "wk3" and "wk4" further down. Reversing this table therefore cannot recover a single
    // extension from that type.
    Pair pair1 = kotlin.TuplesKt.to("123", "application/vnd.lotus-1-2-3");
    // A key may itself contain a dot, as here, and only the full text "1905.1" finds it. If a file
    // name is split at its last dot, "x.1905.1" yields "1", which has no entry, so get returns
    // null for it.
    Pair pair2 = kotlin.TuplesKt.to("1905.1", "application/vnd.ieee.1905");
    Pair pair3 = kotlin.TuplesKt.to("1clr", "application/clr");
    Pair pair4 = kotlin.TuplesKt.to("1km", "application/vnd.1000minds.decision-model+xml");
    Pair pair5 = kotlin.TuplesKt.to("210", "application/p21");
    Pair pair6 = kotlin.TuplesKt.to("3dm", "text/vnd.in3d.3dml");
    Pair pair7 = kotlin.TuplesKt.to("3dml", "text/vnd.in3d.3dml");
    Pair pair8 = kotlin.TuplesKt.to("3g2", "video/3gpp2");
    Pair pair9 = kotlin.TuplesKt.to("3ga", "audio/3gpp");
    Pair pair10 = kotlin.TuplesKt.to("3gp", "video/3gpp");
    Pair pair11 = kotlin.TuplesKt.to("3gp2", "video/3gpp2");
    // Second name for pair10, the "3gp" entry, and the same Pair object. The array lists pair12,
    // not pair10, as its 11th element, between "3ga" (pair35) and "3gp2" (pair11), which is how
    // "3gp" gets into the map. Deleting this declaration without editing the array stops the class
    // from compiling. Adding pair10 to the array as well would pass the same key twice, and mapOf
    // would keep one entry without reporting it.
    Pair pair12 = pair10;
    Pair pair13 = kotlin.TuplesKt.to("3gpp", "video/3gpp");
    Pair pair14 = kotlin.TuplesKt.to("3gpp2", "video/3gpp2");
    Pair pair15 = kotlin.TuplesKt.to("3mf", "application/vnd.ms-3mfdocument");
    Pair pair16 = kotlin.TuplesKt.to("3tz", "application/vnd.maxar.archive.3tz+zip");
    Pair pair17 = kotlin.TuplesKt.to("726", "audio/32kadpcm");
    Pair pair18 = kotlin.TuplesKt.to("7z", "application/x-7z-compressed");
    // Uppercase keys from here through "VFK" are separate entries from any lowercase twin. "AMR"
    // maps to "audio/AMR", while "amr" (pair68) maps to "audio/amr". "AWB", "J2C", "J2K", "PGB"
    // and "QCP" also have lowercase entries of their own. "Amr" matches neither, because String
    // keys compare character by character with case. In the array these keys come after "7z" and
    // before "a", since uppercase letters have lower character codes (A is 65, a is 97).
    Pair pair19 = kotlin.TuplesKt.to("AMR", "audio/AMR");
    Pair pair20 = kotlin.TuplesKt.to("AWB", "audio/AMR-WB");
    Pair pair21 = kotlin.TuplesKt.to("CQL", "text/cql");
    Pair pair22 = kotlin.TuplesKt.to("ELN", "application/vnd.eln+zip");
    Pair pair23 = kotlin.TuplesKt.to("J2C", "image/j2c");
    Pair pair24 = kotlin.TuplesKt.to("J2K", "image/j2c");
    // Second name for pair13, the "3gpp" entry. The array holds pair25 between pair11 ("3gp2") and
    // pair14 ("3gpp2"), so "3gpp" is placed by this name and pair13 itself is never listed. "3gp"
    // and "3gpp" carry the same video type string, as do "3g2", "3gp2" and "3gpp2" with the other
    // one. A lookup of any of the five therefore returns one of only two strings.
    Pair pair25 = pair13;
    Pair pair26 = kotlin.TuplesKt.to("PGB", "image/vnd.globalgraphics.pgb");
    Pair pair27 = kotlin.TuplesKt.to("QCP", "audio/EVRC-QCP");
    Pair pair28 = kotlin.TuplesKt.to("SAR", "application/vnd.sar");
    Pair pair29 = kotlin.TuplesKt.to("VES", "application/vnd.ves.encrypted");
    Pair pair30 = kotlin.TuplesKt.to("VFK", "text/vnd.exchangeable");
    // Single-letter keys like this one, and "b", "c", "d", "h", "m", "o", "p" and "t" below, are
    // ordinary entries. A one-letter extension gets a real type back instead of null. The letters
    // map to unrelated kinds of content, so nothing can be inferred from the letter alone.
    Pair pair31 = kotlin.TuplesKt.to("a", "text/vnd.a");
    Pair pair32 = kotlin.TuplesKt.to("a2l", "application/A2L");
    Pair pair33 = kotlin.TuplesKt.to("a52", "audio/ac3");
    Pair pair34 = kotlin.TuplesKt.to("aa3", "audio/ATRAC3");
    // Second name for pair9, the "3ga" entry. The array holds pair35 as its 10th element, right
    // after pair37 ("3g2") and before pair12 ("3gp"), so "3ga" sits between them in the map's
    // iteration order. The key's type is the audio variant, while "3gp" beside it gets the video
    // variant. The two keys differ by one character but return different top-level types.
    Pair pair35 = pair9;
    Pair pair36 = kotlin.TuplesKt.to("aac", "audio/aac");
    // Second name for pair8, the "3g2" entry. The array lists pair37 as its 9th element, just
    // before pair35 ("3ga"). Because mapOf keeps the order of the pairs it is given, iterating
    // mimeTypesByExtension visits "3g2" right after "3dml" and before "3ga".
    Pair pair37 = pair8;
    Pair pair38 = kotlin.TuplesKt.to("aal", "audio/ATRAC-ADVANCED-LOSSLESS");
    Pair pair39 = kotlin.TuplesKt.to("abc", "text/vnd.abc");
    Pair pair40 = kotlin.TuplesKt.to("abw", "application/x-abiword");
    Pair pair41 = kotlin.TuplesKt.to("ac", "application/pkix-attr-cert");
    Pair pair42 = kotlin.TuplesKt.to("ac2", "application/vnd.banana-accounting");
    Pair pair43 = kotlin.TuplesKt.to("ac3", "audio/ac3");
    Pair pair44 = kotlin.TuplesKt.to("acc", "application/vnd.americandynamics.acc");
    Pair pair45 = kotlin.TuplesKt.to("acn", "audio/asc");
    Pair pair46 = kotlin.TuplesKt.to("acu", "application/vnd.acucobol");
    Pair pair47 = kotlin.TuplesKt.to("acutc", "application/vnd.acucorp");
    Pair pair48 = kotlin.TuplesKt.to("adt", "audio/aac");
    Pair pair49 = kotlin.TuplesKt.to("adts", "audio/aac");
    // Second name for pair47, the "acutc" entry. The array lists pair46 ("acu"), then pair50, then
    // pair48 ("adt") and pair49 ("adts"), so the map iterates "acu", "acutc", "adt", "adts". The
    // type stored under "acutc" is also stored under "atc" (pair93), and "acu" carries a different
    // one. A reverse lookup from that type would have two extensions to choose from.
    Pair pair50 = pair47;
    Pair pair51 = kotlin.TuplesKt.to("aep", "application/vnd.audiograph");
    Pair pair52 = kotlin.TuplesKt.to("afp", "application/vnd.afpc.modca");
    // Second name for pair7, the "3dml" entry. Together with pair58 below, it fills the array's
    // 7th and 8th slots as pair58 then pair53, giving "3dm" before "3dml". Both keys carry the
    // same text type, so either lookup returns an equal string.
    Pair pair53 = pair7;
    Pair pair54 = kotlin.TuplesKt.to("age", "application/vnd.age");
    Pair pair55 = kotlin.TuplesKt.to("ahead", "application/vnd.ahead.space");
    Pair pair56 = kotlin.TuplesKt.to("ahv", "application/vnd.android.haptics.vibration+xml");
    // The type stored for "ai" is also stored for "eps", "eps2", "eps3", "epsf", "epsi" and "ps".
    // Seven keys therefore collapse to one value. Any code that builds a type-to-extension map
    // from this table must decide which of the seven to keep, because a plain inversion keeps only
    // the last one put.
    Pair pair57 = kotlin.TuplesKt.to("ai", "application/postscript");
    // Second name for pair6, the "3dm" entry, and the array's 7th element. Listing pair6 here as
    // well would repeat the key, and mapOf resolves repeated keys by keeping the value from the
    // later pair. Since both would be the same object, the map would end up unchanged.
    Pair pair58 = pair6;
    Pair pair59 = kotlin.TuplesKt.to("aif", "audio/x-aiff");
    Pair pair60 = kotlin.TuplesKt.to("aifc", "audio/x-aiff");
    Pair pair61 = kotlin.TuplesKt.to("aiff", "audio/x-aiff");
    Pair pair62 = kotlin.TuplesKt.to("aion", "application/vnd.veritone.aion+json");
    Pair pair63 = kotlin.TuplesKt.to("ait", "application/vnd.dvb.ait");
    Pair pair64 = kotlin.TuplesKt.to("alc", "chemical/x-alchemy");
    Pair pair65 = kotlin.TuplesKt.to("ami", "application/vnd.amiga.ami");
    Pair pair66 = kotlin.TuplesKt.to("aml", "application/AML");
    Pair pair67 = kotlin.TuplesKt.to("amlx", "application/automationml-amlx+zip");
    Pair pair68 = kotlin.TuplesKt.to("amr", "audio/amr");
    Pair pair69 = kotlin.TuplesKt.to("anx", "application/annodex");
    Pair pair70 = kotlin.TuplesKt.to("apex", "application/vnd.apexlang");
    Pair pair71 = kotlin.TuplesKt.to("apexlang", "application/vnd.apexlang");
    Pair pair72 = kotlin.TuplesKt.to("apk", "application/vnd.android.package-archive");
    Pair pair73 = kotlin.TuplesKt.to("apkg", "application/vnd.anki");
    Pair pair74 = kotlin.TuplesKt.to("apng", "image/apng");
    Pair pair75 = kotlin.TuplesKt.to("appcache", "text/cache-manifest");
    Pair pair76 = kotlin.TuplesKt.to("apr", "application/vnd.lotus-approach");
    Pair pair77 = kotlin.TuplesKt.to("apxml", "application/auth-policy+xml");
    Pair pair78 = kotlin.TuplesKt.to("arrow", "application/vnd.apache.arrow.file");
    Pair pair79 = kotlin.TuplesKt.to("arrows", "application/vnd.apache.arrow.stream");
    Pair pair80 = kotlin.TuplesKt.to("art", "image/x-jg");
    Pair pair81 = kotlin.TuplesKt.to("artisan", "application/vnd.artisan+json");
    Pair pair82 = kotlin.TuplesKt.to("arw", "image/x-sony-arw");
    Pair pair83 = kotlin.TuplesKt.to("asc", "application/pgp-keys");
    Pair pair84 = kotlin.TuplesKt.to("ascii", "text/vnd.ascii-art");
    Pair pair85 = kotlin.TuplesKt.to("asf", "application/vnd.ms-asf");
    Pair pair86 = kotlin.TuplesKt.to("asice", "application/vnd.etsi.asic-e+zip");
    Pair pair87 = kotlin.TuplesKt.to("asics", "application/vnd.etsi.asic-s+zip");
    Pair pair88 = kotlin.TuplesKt.to("asn", "chemical/x-ncbi-asn1-spec");
    Pair pair89 = kotlin.TuplesKt.to("aso", "chemical/x-ncbi-asn1-binary");
    // The type stored under "ass" is the same audio type stored for "aac", "adt" and "adts". Four
    // keys share one value. The entry for this key is placed through its second name, pair92, just
    // below.
    Pair pair90 = kotlin.TuplesKt.to("ass", "audio/aac");
    Pair pair91 = kotlin.TuplesKt.to("at3", "audio/ATRAC3");
    // Second name for pair90, the "ass" entry. The array runs pair88 ("asn"), pair123 ("aso"),
    // pair92, pair91 ("at3") and pair93 ("atc"), so iteration visits "asn", "aso", "ass", "at3",
    // "atc". Because pair92 and pair90 are the same object, removing either name while the other
    // is still listed leaves the map unchanged. Removing the one the array names breaks
    // compilation.
    Pair pair92 = pair90;
    Pair pair93 = kotlin.TuplesKt.to("atc", "application/vnd.acucorp");
    Pair pair94 = kotlin.TuplesKt.to("atf", "application/ATF");
    Pair pair95 = kotlin.TuplesKt.to("atfx", "application/ATFX");
    Pair pair96 = kotlin.TuplesKt.to("atom", "application/atom+xml");
    Pair pair97 = kotlin.TuplesKt.to("atomcat", "application/atomcat+xml");
    Pair pair98 = kotlin.TuplesKt.to("atomdeleted", "application/atomdeleted+xml");
    Pair pair99 = kotlin.TuplesKt.to("atomsrv", "application/atomserv+xml");
    Pair pair100 = kotlin.TuplesKt.to("atomsvc", "application/atomsvc+xml");
    Pair pair101 = kotlin.TuplesKt.to("atx", "audio/ATRAC-X");
    Pair pair102 = kotlin.TuplesKt.to("atxml", "application/ATXML");
    Pair pair103 = kotlin.TuplesKt.to("au", "audio/basic");
    // "bak" shares its type string with "%", "old", "sik" and "~". These five keys all return the
    // same value, so a check on the returned type cannot tell which of them matched.
    Pair pair104 = kotlin.TuplesKt.to("auc", "application/tamp-apex-update-confirm");
    Pair pair105 = kotlin.TuplesKt.to("avci", "image/avci");
    Pair pair106 = kotlin.TuplesKt.to("avcs", "image/avcs");
    Pair pair107 = kotlin.TuplesKt.to("avi", "video/avi");
    Pair pair108 = kotlin.TuplesKt.to("avif", "image/avif");
    Pair pair109 = kotlin.TuplesKt.to("awb", "audio/AMR-WB");
    Pair pair110 = kotlin.TuplesKt.to("axa", "audio/annodex");
    Pair pair111 = kotlin.TuplesKt.to("axv", "video/annodex");
    Pair pair112 = kotlin.TuplesKt.to("azf", "application/vnd.airzip.filesecure.azf");
    Pair pair113 = kotlin.TuplesKt.to("azs", "application/vnd.airzip.filesecure.azs");
    Pair pair114 = kotlin.TuplesKt.to("azv", "image/vnd.airzip.accelerator.azv");
    Pair pair115 = kotlin.TuplesKt.to("azw3", "application/vnd.amazon.mobi8-ebook");
    // The generic binary type stored for "bin" is also stored for "deploy", "msp" and "msu". A
    // caller that treats that string as "unknown content" will treat these four known keys the
    // same way as content it found no other match for.
    Pair pair116 = kotlin.TuplesKt.to("b", "chemical/x-molconn-Z");
    Pair pair117 = kotlin.TuplesKt.to("b16", "image/vnd.pco.b16");
    Pair pair118 = kotlin.TuplesKt.to("bak", "application/x-trash");
    // Second name for pair117, the "b16" entry. The array places pair116 ("b"), pair119, pair118
    // ("bak") and pair120 ("bar") in that order, so "b16" comes right after the one-letter key
    // "b". The digit '1' (49) sorts before the letter 'a' (97), which puts "b16" ahead of "bak".
    Pair pair119 = pair117;
    Pair pair120 = kotlin.TuplesKt.to("bar", "application/vnd.qualcomm.brew-app-res");
    Pair pair121 = kotlin.TuplesKt.to("bary", "model/vnd.bary");
    Pair pair122 = kotlin.TuplesKt.to("bat", "application/x-msdos-program");
    // Second name for pair89, the "aso" entry, which the array uses between "asn" and "ass". The
    // type here is also stored under "val" (pair1508). A reverse lookup from it reaches two
    // extensions.
    Pair pair123 = pair89;
    Pair pair124 = kotlin.TuplesKt.to("bcpio", "application/x-bcpio");
    Pair pair125 = kotlin.TuplesKt.to("bdm", "application/vnd.syncml.dm+wbxml");
    Pair pair126 = kotlin.TuplesKt.to("bed", "application/vnd.realvnc.bed");
    Pair pair127 = kotlin.TuplesKt.to("bh2", "application/vnd.fujitsu.oasysprs");
    Pair pair128 = kotlin.TuplesKt.to("bib", "text/x-bibtex");
    Pair pair129 = kotlin.TuplesKt.to("bik", "video/vnd.radgamettools.bink");
    Pair pair130 = kotlin.TuplesKt.to("bin", "application/octet-stream");
    // Second name for pair5, the "210" entry and the array's 6th element. The same type string is
    // stored again for "ifc", "p21" and "stpnc", so this key is one of four that return it.
    Pair pair131 = pair5;
    Pair pair132 = kotlin.TuplesKt.to("bk2", "video/vnd.radgamettools.bink");
    Pair pair133 = kotlin.TuplesKt.to("bkm", "application/vnd.nervana");
    // Second name for pair4, the "1km" entry and the array's 5th element. Like the other early
    // aliases, it is the only name the array uses for this key. Renaming it means editing the
    // array as well.
    Pair pair134 = pair4;
    Pair pair135 = kotlin.TuplesKt.to("bmed", "multipart/vnd.bint.med-plus");
    Pair pair136 = kotlin.TuplesKt.to("bmi", "application/vnd.bmi");
    Pair pair137 = kotlin.TuplesKt.to("bmml", "application/vnd.balsamiq.bmml+xml");
    Pair pair138 = kotlin.TuplesKt.to("bmp", "image/x-ms-bmp");
    Pair pair139 = kotlin.TuplesKt.to("bmpr", "application/vnd.balsamiq.bmpr");
    Pair pair140 = kotlin.TuplesKt.to("boo", "text/x-boo");
    Pair pair141 = kotlin.TuplesKt.to("book", "application/x-maker");
    // Second name for pair3, the "1clr" entry and the array's 4th element. "1clr" follows "1905.1"
    // because '9' (57) is below 'c' (99) at the second character.
    Pair pair142 = pair3;
    Pair pair143 = kotlin.TuplesKt.to("box", "application/vnd.previewsystems.box");
    Pair pair144 = kotlin.TuplesKt.to("bpd", "application/vnd.hbci");
    // Second name for pair2, the "1905.1" entry and the array's 3rd element. It follows "123"
    // because at the second character '2' (50) is below '9' (57).
    Pair pair145 = pair2;
    Pair pair146 = kotlin.TuplesKt.to("brf", "text/plain");
    // Second name for pair1, the "123" entry and the array's 2nd element. pair1 itself is not
    // listed there, so this alias alone carries the key into the map.
    Pair pair147 = pair1;
    Pair pair148 = kotlin.TuplesKt.to("bsd", "chemical/x-crossfire");
    Pair pair149 = kotlin.TuplesKt.to("bsp", "model/vnd.valve.source.compiled-map");
    Pair pair150 = kotlin.TuplesKt.to("btf", "image/prs.btif");
    Pair pair151 = kotlin.TuplesKt.to("btif", "image/prs.btif");
    Pair pair152 = kotlin.TuplesKt.to("c", "text/x-csrc");
    // Keys may contain characters like '+', and a lookup must include them exactly. "c++", "cc",
    // "cpp" and "cxx" all share one source type string. "h++", "hh", "hpp" and "hxx" share a
    // separate header type string.
    Pair pair153 = kotlin.TuplesKt.to("c++", "text/x-c++src");
    // Second name for the very first Pair, the "%" entry, and the first element of the array.
    // Since '%' has character code 37, below the digit '1' (49), it leads every digit-led key.
    // mapOf keeps that position, so iterating the map starts here.
    Pair pair154 = pair;
    Pair pair155 = kotlin.TuplesKt.to("c11amc", "application/vnd.cluetrust.cartomobile-config");
    Pair pair156 = kotlin.TuplesKt.to("c11amz", "application/vnd.cluetrust.cartomobile-config-pkg");
    Pair pair157 = kotlin.TuplesKt.to("c3d", "chemical/x-chem3d");
    Pair pair158 = kotlin.TuplesKt.to("c3ex", "application/cccex");
    Pair pair159 = kotlin.TuplesKt.to("c4d", "application/vnd.clonk.c4group");
    Pair pair160 = kotlin.TuplesKt.to("c4f", "application/vnd.clonk.c4group");
    Pair pair161 = kotlin.TuplesKt.to("c4g", "application/vnd.clonk.c4group");
    Pair pair162 = kotlin.TuplesKt.to("c4p", "application/vnd.clonk.c4group");
    Pair pair163 = kotlin.TuplesKt.to("c4u", "application/vnd.clonk.c4group");
    Pair pair164 = kotlin.TuplesKt.to("c9r", "application/vnd.cryptomator.encrypted");
    Pair pair165 = kotlin.TuplesKt.to("c9s", "application/vnd.cryptomator.encrypted");
    Pair pair166 = kotlin.TuplesKt.to("cab", "application/vnd.ms-cab-compressed");
    Pair pair167 = kotlin.TuplesKt.to("cac", "chemical/x-cache");
    Pair pair168 = kotlin.TuplesKt.to("cache", "chemical/x-cache");
    Pair pair169 = kotlin.TuplesKt.to("cap", "application/vnd.tcpdump.pcap");
    Pair pair170 = kotlin.TuplesKt.to("car", "application/vnd.ipld.car");
    Pair pair171 = kotlin.TuplesKt.to("carjson", "application/vnd.eu.kasparian.car+json");
    Pair pair172 = kotlin.TuplesKt.to("cascii", "chemical/x-cactvs-binary");
    Pair pair173 = kotlin.TuplesKt.to("cat", "application/vnd.ms-pki.seccat");
    Pair pair174 = kotlin.TuplesKt.to("cbin", "chemical/x-cactvs-binary");
    // Second name for pair173, the "cat" entry. The array runs pair172 ("cascii"), pair175,
    // pair174 ("cbin"), pair176 ("cbor"). Comparing "cat" with "cbin", 'a' beats 'b' at the second
    // character, so "cat" comes first.
    Pair pair175 = pair173;
    Pair pair176 = kotlin.TuplesKt.to("cbor", "application/cbor");
    Pair pair177 = kotlin.TuplesKt.to("cbr", "application/vnd.comicbook-rar");
    Pair pair178 = kotlin.TuplesKt.to("cbz", "application/vnd.comicbook+zip");
    Pair pair179 = kotlin.TuplesKt.to("cc", "text/x-c++src");
    // Second name for pair178, the "cbz" entry. The array runs pair177 ("cbr"), pair180, pair179
    // ("cc"), pair181 ("ccc"). At the second character 'b' (98) is below 'c' (99), so both "cb"
    // keys precede "cc".
    Pair pair180 = pair178;
    Pair pair181 = kotlin.TuplesKt.to("ccc", "text/vnd.net2phone.commcenter.command");
    Pair pair182 = kotlin.TuplesKt.to("ccmp", "application/ccmp+xml");
    Pair pair183 = kotlin.TuplesKt.to("ccxml", "application/ccxml+xml");
    Pair pair184 = kotlin.TuplesKt.to("cda", "application/x-cdf");
    Pair pair185 = kotlin.TuplesKt.to("cdbcmsg", "application/vnd.contact.cmsg");
    Pair pair186 = kotlin.TuplesKt.to("cdf", "application/x-cdf");
    Pair pair187 = kotlin.TuplesKt.to("cdfx", "application/CDFX+XML");
    Pair pair188 = kotlin.TuplesKt.to("cdkey", "application/vnd.mediastation.cdkey");
    Pair pair189 = kotlin.TuplesKt.to("cdmia", "application/cdmi-capability");
    Pair pair190 = kotlin.TuplesKt.to("cdmic", "application/cdmi-container");
    Pair pair191 = kotlin.TuplesKt.to("cdmid", "application/cdmi-domain");
    Pair pair192 = kotlin.TuplesKt.to("cdmio", "application/cdmi-object");
    Pair pair193 = kotlin.TuplesKt.to("cdmiq", "application/cdmi-queue");
    Pair pair194 = kotlin.TuplesKt.to("cdr", "image/x-coreldraw");
    Pair pair195 = kotlin.TuplesKt.to("cdt", "image/x-coreldrawtemplate");
    Pair pair196 = kotlin.TuplesKt.to("cdx", "chemical/x-cdx");
    Pair pair197 = kotlin.TuplesKt.to("cdxml", "application/vnd.chemdraw+xml");
    Pair pair198 = kotlin.TuplesKt.to("cdy", "application/vnd.cinderella");
    Pair pair199 = kotlin.TuplesKt.to("cea", "application/CEA");
    Pair pair200 = kotlin.TuplesKt.to("cef", "chemical/x-cxf");
    Pair pair201 = kotlin.TuplesKt.to("cellml", "application/cellml+xml");
    Pair pair202 = kotlin.TuplesKt.to("cer", "application/pkix-cert");
    Pair pair203 = kotlin.TuplesKt.to("cgm", "image/cgm");
    Pair pair204 = kotlin.TuplesKt.to("chm", "chemical/x-chemdraw");
    Pair pair205 = kotlin.TuplesKt.to("chrt", "application/vnd.kde.kchart");
    Pair pair206 = kotlin.TuplesKt.to("cif", "chemical/x-cif");
    Pair pair207 = kotlin.TuplesKt.to("cii", "application/vnd.anser-web-certificate-issue-initiation");
    Pair pair208 = kotlin.TuplesKt.to("cil", "application/vnd.ms-artgalry");
    Pair pair209 = kotlin.TuplesKt.to("cl", "application/simple-filter+xml");
    Pair pair210 = kotlin.TuplesKt.to("cla", "application/vnd.claymore");
    Pair pair211 = kotlin.TuplesKt.to("class", "application/java-vm");
    Pair pair212 = kotlin.TuplesKt.to("cld", "model/vnd.cld");
    Pair pair213 = kotlin.TuplesKt.to("clkk", "application/vnd.crick.clicker.keyboard");
    Pair pair214 = kotlin.TuplesKt.to("clkp", "application/vnd.crick.clicker.palette");
    Pair pair215 = kotlin.TuplesKt.to("clkt", "application/vnd.crick.clicker.template");
    Pair pair216 = kotlin.TuplesKt.to("clkw", "application/vnd.crick.clicker.wordbank");
    Pair pair217 = kotlin.TuplesKt.to("clkx", "application/vnd.crick.clicker");
    Pair pair218 = kotlin.TuplesKt.to("cls", "text/x-tex");
    Pair pair219 = kotlin.TuplesKt.to("clue", "application/clue_info+xml");
    Pair pair220 = kotlin.TuplesKt.to("cmc", "application/vnd.cosmocaller");
    Pair pair221 = kotlin.TuplesKt.to("cmdf", "chemical/x-cmdf");
    Pair pair222 = kotlin.TuplesKt.to("cml", "chemical/x-cml");
    Pair pair223 = kotlin.TuplesKt.to("cmp", "application/vnd.yellowriver-custom-menu");
    Pair pair224 = kotlin.TuplesKt.to("cmsc", "application/cms");
    Pair pair225 = kotlin.TuplesKt.to("cnd", "text/jcr-cnd");
    Pair pair226 = kotlin.TuplesKt.to("cod", "application/vnd.rim.cod");
    Pair pair227 = kotlin.TuplesKt.to("coffee", "application/vnd.coffeescript");
    Pair pair228 = kotlin.TuplesKt.to("com", "application/x-msdos-program");
    Pair pair229 = pair227;
    Pair pair230 = kotlin.TuplesKt.to("copyright", "text/vnd.debian.copyright");
    Pair pair231 = kotlin.TuplesKt.to("coswid", "application/swid+cbor");
    Pair pair232 = kotlin.TuplesKt.to("cpa", "chemical/x-compass");
    Pair pair233 = kotlin.TuplesKt.to("cpio", "application/x-cpio");
    Pair pair234 = kotlin.TuplesKt.to("cpkg", "application/vnd.xmpie.cpkg");
    Pair pair235 = kotlin.TuplesKt.to("cpl", "application/cpl+xml");
    Pair pair236 = kotlin.TuplesKt.to("cpp", "text/x-c++src");
    // Second name for pair235, the "cpl" entry, listed by the array between pair234 ("cpkg") and
    // pair236 ("cpp"). "cpkg" sorts before "cpl" because 'k' (107) is below 'l' (108).
    Pair pair237 = pair235;
    Pair pair238 = kotlin.TuplesKt.to("cpt", "image/x-corelphotopaint");
    Pair pair239 = kotlin.TuplesKt.to("cr2", "image/x-canon-cr2");
    Pair pair240 = kotlin.TuplesKt.to("crl", "application/pkix-crl");
    Pair pair241 = kotlin.TuplesKt.to("crt", "application/x-x509-ca-cert");
    Pair pair242 = kotlin.TuplesKt.to("crtr", "application/vnd.multiad.creator");
    Pair pair243 = kotlin.TuplesKt.to("crw", "image/x-canon-crw");
    Pair pair244 = kotlin.TuplesKt.to("cryptomator", "application/vnd.cryptomator.vault");
    Pair pair245 = kotlin.TuplesKt.to("cryptonote", "application/vnd.rig.cryptonote");
    Pair pair246 = kotlin.TuplesKt.to("csd", "audio/csound");
    Pair pair247 = kotlin.TuplesKt.to("csf", "chemical/x-cache-csf");
    Pair pair248 = kotlin.TuplesKt.to("csh", "text/x-csh");
    Pair pair249 = kotlin.TuplesKt.to("csl", "application/vnd.citationstyles.style+xml");
    Pair pair250 = kotlin.TuplesKt.to("csm", "chemical/x-csml");
    Pair pair251 = kotlin.TuplesKt.to("csml", "chemical/x-csml");
    Pair pair252 = kotlin.TuplesKt.to("csp", "application/vnd.commonspace");
    Pair pair253 = kotlin.TuplesKt.to("csrattrs", "application/csrattrs");
    Pair pair254 = kotlin.TuplesKt.to("css", "text/css");
    Pair pair255 = kotlin.TuplesKt.to("cst", "application/vnd.commonspace");
    Pair pair256 = kotlin.TuplesKt.to("csv", "text/comma-separated-values");
    Pair pair257 = kotlin.TuplesKt.to("csvs", "text/csv-schema");
    Pair pair258 = kotlin.TuplesKt.to("ctab", "chemical/x-cactvs-binary");
    Pair pair259 = kotlin.TuplesKt.to("ctx", "chemical/x-ctx");
    Pair pair260 = kotlin.TuplesKt.to("cu", "application/cu-seeme");
    Pair pair261 = kotlin.TuplesKt.to("cub", "chemical/x-gaussian-cube");
    Pair pair262 = kotlin.TuplesKt.to("cuc", "application/tamp-community-update-confirm");
    Pair pair263 = kotlin.TuplesKt.to("cur", "image/ico");
    Pair pair264 = kotlin.TuplesKt.to("curl", "text/vnd.curl");
    Pair pair265 = kotlin.TuplesKt.to("cw", "application/prs.cww");
    Pair pair266 = kotlin.TuplesKt.to("cwl", "application/cwl");
    // Only the full text "cwl.json" reaches this entry, whose type differs from that of plain
    // "cwl" (pair266). A lookup of "json" alone returns the general JSON type from pair646
    // instead. In the array this key sits between "cwl" and "cww", because '.' (46) is below 'w'
    // (119).
    Pair pair267 = kotlin.TuplesKt.to("cwl.json", "application/cwl+json");
    Pair pair268 = kotlin.TuplesKt.to("cww", "application/prs.cww");
    Pair pair269 = kotlin.TuplesKt.to("cxf", "chemical/x-cxf");
    Pair pair270 = kotlin.TuplesKt.to("cxx", "text/x-c++src");
    Pair pair271 = kotlin.TuplesKt.to("d", "text/x-dsrc");
    Pair pair272 = kotlin.TuplesKt.to("dae", "model/vnd.collada+xml");
    Pair pair273 = kotlin.TuplesKt.to("daf", "application/vnd.Mobius.DAF");
    Pair pair274 = kotlin.TuplesKt.to("dart", "application/vnd.dart");
    Pair pair275 = kotlin.TuplesKt.to("dataless", "application/vnd.fdsn.seed");
    Pair pair276 = kotlin.TuplesKt.to("davmount", "application/davmount+xml");
    Pair pair277 = kotlin.TuplesKt.to("dbf", "application/vnd.dbf");
    Pair pair278 = kotlin.TuplesKt.to("dcd", "application/DCD");
    Pair pair279 = kotlin.TuplesKt.to("dcm", "application/dicom");
    Pair pair280 = kotlin.TuplesKt.to("dcr", "application/x-director");
    // Second name for pair269, the "cxf" entry. The array runs pair268 ("cww"), pair281, pair270
    // ("cxx"). The type here is also stored under "cef" (pair200), so two keys share it.
    Pair pair281 = pair269;
    Pair pair282 = kotlin.TuplesKt.to("dd2", "application/vnd.oma.dd2+xml");
    Pair pair283 = kotlin.TuplesKt.to("ddd", "application/vnd.fujixerox.ddd");
    Pair pair284 = kotlin.TuplesKt.to("ddeb", "application/vnd.debian.binary-package");
    // Second name for pair257, the "csvs" entry, which the array lists after pair256 ("csv") and
    // before pair258 ("ctab"). "csv" and "csvs" return different type strings even though one key
    // is a prefix of the other.
    Pair pair285 = pair257;
    Pair pair286 = kotlin.TuplesKt.to("ddf", "application/vnd.syncml.dmddf+xml");
    Pair pair287 = kotlin.TuplesKt.to("deb", "application/vnd.debian.binary-package");
    // "deploy" is one of the four keys that share the generic binary type with "bin". A lookup
    // here cannot be told apart from one on "msp" or "msu" by its result.
    Pair pair288 = kotlin.TuplesKt.to("deploy", "application/octet-stream");
    // Second name for pair286, the "ddf" entry. The array runs pair284 ("ddeb"), pair289, pair287
    // ("deb"), pair288 ("deploy"). "ddeb" and "deb" return the same package type, and "udeb"
    // further down returns it too.
    Pair pair289 = pair286;
    Pair pair290 = kotlin.TuplesKt.to("der", "application/x-x509-ca-cert");
    Pair pair291 = kotlin.TuplesKt.to("dfac", "application/vnd.dreamfactory");
    Pair pair292 = kotlin.TuplesKt.to("dfxp", "application/ttml+xml");
    Pair pair293 = kotlin.TuplesKt.to("dif", "video/dv");
    Pair pair294 = kotlin.TuplesKt.to("diff", "text/plain");
    // Second name for pair293, the "dif" entry, between pair292 ("dfxp") and pair294 ("diff") in
    // the array. "dif" and "dv" share one video type, while "diff" returns the plain-text type
    // that "txt" also returns.
    Pair pair295 = pair293;
    Pair pair296 = kotlin.TuplesKt.to("dii", "application/DII");
    Pair pair297 = kotlin.TuplesKt.to("dim", "application/vnd.fastcopy-disk-image");
    Pair pair298 = kotlin.TuplesKt.to("dir", "application/x-director");
    // Second name for pair297, the "dim" entry. The array lists pair296 ("dii"), pair299, pair298
    // ("dir"). Here 'i' (105), 'm' (109) and 'r' (114) at the third character fix that order.
    Pair pair299 = pair297;
    Pair pair300 = kotlin.TuplesKt.to("dis", "application/vnd.Mobius.DIS");
    Pair pair301 = kotlin.TuplesKt.to("dist", "application/vnd.apple.installer+xml");
    Pair pair302 = kotlin.TuplesKt.to("distz", "application/vnd.apple.installer+xml");
    Pair pair303 = kotlin.TuplesKt.to("dit", "application/DIT");
    Pair pair304 = kotlin.TuplesKt.to("dive", "application/vnd.patentdive");
    Pair pair305 = kotlin.TuplesKt.to("djv", "image/vnd.djvu");
    Pair pair306 = kotlin.TuplesKt.to("djvu", "image/vnd.djvu");
    Pair pair307 = kotlin.TuplesKt.to("dl", "application/vnd.datalog");
    Pair pair308 = kotlin.TuplesKt.to("dll", "application/x-msdos-program");
    // Second name for pair307, the "dl" entry. The array runs pair306 ("djvu"), pair309, pair308
    // ("dll"). "dl" precedes "dll" because a string that is a prefix of another sorts first.
    Pair pair309 = pair307;
    Pair pair310 = kotlin.TuplesKt.to("dls", "audio/dls");
    Pair pair311 = kotlin.TuplesKt.to("dmg", "application/x-apple-diskimage");
    Pair pair312 = kotlin.TuplesKt.to("dmp", "application/vnd.tcpdump.pcap");
    // Second name for pair311, the "dmg" entry. The array lists pair310 ("dls"), pair313, pair312
    // ("dmp"). "dmp" returns the same capture type as "cap" and "pcap".
    Pair pair313 = pair311;
    Pair pair314 = kotlin.TuplesKt.to("dms", "text/vnd.DMClientScript");
    Pair pair315 = kotlin.TuplesKt.to("dna", "application/vnd.dna");
    Pair pair316 = kotlin.TuplesKt.to("dng", "image/x-adobe-dng");
    Pair pair317 = kotlin.TuplesKt.to("doc", "application/msword");
    Pair pair318 = kotlin.TuplesKt.to("docjson", "application/vnd.document+json");
    Pair pair319 = kotlin.TuplesKt.to("docm", "application/vnd.ms-word.document.macroEnabled.12");
    Pair pair320 = kotlin.TuplesKt.to("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    Pair pair321 = kotlin.TuplesKt.to("dor", "model/vnd.gdl");
    Pair pair322 = kotlin.TuplesKt.to("dot", "text/vnd.graphviz");
    Pair pair323 = kotlin.TuplesKt.to("dotm", "application/vnd.ms-word.template.macroEnabled.12");
    Pair pair324 = kotlin.TuplesKt.to("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
    Pair pair325 = kotlin.TuplesKt.to("dp", "application/vnd.osgi.dp");
    Pair pair326 = kotlin.TuplesKt.to("dpg", "application/vnd.dpgraph");
    Pair pair327 = kotlin.TuplesKt.to("dpgraph", "application/vnd.dpgraph");
    Pair pair328 = kotlin.TuplesKt.to("dpkg", "application/vnd.xmpie.dpkg");
    Pair pair329 = kotlin.TuplesKt.to("dpx", "image/dpx");
    Pair pair330 = kotlin.TuplesKt.to("drle", "image/dicom-rle");
    Pair pair331 = kotlin.TuplesKt.to("dsc", "text/prs.lines.tag");
    Pair pair332 = kotlin.TuplesKt.to("dsm", "application/vnd.desmume.movie");
    Pair pair333 = kotlin.TuplesKt.to("dssc", "application/dssc+der");
    Pair pair334 = kotlin.TuplesKt.to("dtd", "application/xml-dtd");
    Pair pair335 = kotlin.TuplesKt.to("dts", "audio/vnd.dts");
    Pair pair336 = kotlin.TuplesKt.to("dtshd", "audio/vnd.dts.hd");
    Pair pair337 = kotlin.TuplesKt.to("dv", "video/dv");
    Pair pair338 = kotlin.TuplesKt.to("dvb", "video/vnd.dvb.file");
    Pair pair339 = kotlin.TuplesKt.to("dvc", "application/dvcs");
    Pair pair340 = kotlin.TuplesKt.to("dvi", "application/x-dvi");
    Pair pair341 = kotlin.TuplesKt.to("dwd", "application/atsc-dwd+xml");
    Pair pair342 = kotlin.TuplesKt.to("dwf", "model/vnd.dwf");
    Pair pair343 = kotlin.TuplesKt.to("dwg", "image/vnd.dwg");
    Pair pair344 = kotlin.TuplesKt.to("dx", "chemical/x-jcamp-dx");
    Pair pair345 = kotlin.TuplesKt.to("dxf", "image/vnd.dxf");
    Pair pair346 = kotlin.TuplesKt.to("dxp", "application/vnd.spotfire.dxp");
    Pair pair347 = kotlin.TuplesKt.to("dxr", "application/x-director");
    Pair pair348 = kotlin.TuplesKt.to("dzr", "application/vnd.dzr");
    Pair pair349 = kotlin.TuplesKt.to("ebuild", "application/vnd.gentoo.ebuild");
    Pair pair350 = kotlin.TuplesKt.to("ecelp4800", "audio/vnd.nuera.ecelp4800");
    Pair pair351 = kotlin.TuplesKt.to("ecelp7470", "audio/vnd.nuera.ecelp7470");
    Pair pair352 = kotlin.TuplesKt.to("ecelp9600", "audio/vnd.nuera.ecelp9600");
    Pair pair353 = kotlin.TuplesKt.to("ecig", "application/vnd.evolv.ecig.settings");
    Pair pair354 = kotlin.TuplesKt.to("ecigprofile", "application/vnd.evolv.ecig.profile");
    Pair pair355 = kotlin.TuplesKt.to("ecigtheme", "application/vnd.evolv.ecig.theme");
    Pair pair356 = kotlin.TuplesKt.to("eclass", "application/vnd.gentoo.eclass");
    Pair pair357 = kotlin.TuplesKt.to("edm", "application/vnd.novadigm.EDM");
    Pair pair358 = kotlin.TuplesKt.to("edx", "application/vnd.novadigm.EDX");
    Pair pair359 = kotlin.TuplesKt.to("efi", "application/efi");
    Pair pair360 = kotlin.TuplesKt.to("efif", "application/vnd.picsel");
    Pair pair361 = kotlin.TuplesKt.to("ei6", "application/vnd.pg.osasli");
    Pair pair362 = kotlin.TuplesKt.to("emb", "chemical/x-embl-dl-nucleotide");
    Pair pair363 = kotlin.TuplesKt.to("embl", "chemical/x-embl-dl-nucleotide");
    Pair pair364 = kotlin.TuplesKt.to("emf", "image/emf");
    Pair pair365 = kotlin.TuplesKt.to("eml", "message/rfc822");
    Pair pair366 = kotlin.TuplesKt.to("emm", "application/vnd.ibm.electronic-media");
    Pair pair367 = kotlin.TuplesKt.to("emma", "application/emma+xml");
    Pair pair368 = kotlin.TuplesKt.to("emotionml", "application/emotionml+xml");
    Pair pair369 = kotlin.TuplesKt.to("ent", "application/xml-external-parsed-entity");
    Pair pair370 = kotlin.TuplesKt.to("entity", "application/vnd.nervana");
    // Second name for pair369, the "ent" entry. The array runs pair368 ("emotionml"), pair371,
    // pair370 ("entity"). "ent" precedes "entity" because it is a prefix of it. The two keys
    // return different types.
    Pair pair371 = pair369;
    Pair pair372 = kotlin.TuplesKt.to("enw", "audio/EVRCNW");
    Pair pair373 = kotlin.TuplesKt.to("eol", "audio/vnd.digital-winds");
    Pair pair374 = kotlin.TuplesKt.to("eot", "application/vnd.ms-fontobject");
    Pair pair375 = kotlin.TuplesKt.to("ep", "application/vnd.bluetooth.ep.oob");
    Pair pair376 = kotlin.TuplesKt.to("eps", "application/postscript");
    Pair pair377 = kotlin.TuplesKt.to("eps2", "application/postscript");
    Pair pair378 = kotlin.TuplesKt.to("eps3", "application/postscript");
    Pair pair379 = kotlin.TuplesKt.to("epsf", "application/postscript");
    Pair pair380 = kotlin.TuplesKt.to("epsi", "application/postscript");
    // Second name for pair375, the "ep" entry. The array lists pair374 ("eot"), pair381, pair376
    // ("eps"). "ep" sorts ahead of "eps" as its prefix, and the two keys return unrelated types.
    Pair pair381 = pair375;
    Pair pair382 = kotlin.TuplesKt.to("epub", "application/epub+zip");
    Pair pair383 = kotlin.TuplesKt.to("erf", "image/x-epson-erf");
    Pair pair384 = kotlin.TuplesKt.to("es", "text/javascript");
    // Second name for pair346, the "dxp" entry. pair346 itself is declared in sorted position, but
    // the array refers to pair385 between pair345 ("dxf") and pair347 ("dxr"). Removing this later
    // declaration therefore breaks the array, even though the key's own line appears much earlier.
    Pair pair385 = pair346;
    Pair pair386 = kotlin.TuplesKt.to("es3", "application/vnd.eszigno3+xml");
    Pair pair387 = kotlin.TuplesKt.to("esa", "application/vnd.osgi.subsystem");
    Pair pair388 = kotlin.TuplesKt.to("esf", "application/vnd.epson.esf");
    Pair pair389 = kotlin.TuplesKt.to("espass", "application/vnd.espass-espass+zip");
    Pair pair390 = kotlin.TuplesKt.to("et3", "application/vnd.eszigno3+xml");
    Pair pair391 = kotlin.TuplesKt.to("etx", "text/x-setext");
    Pair pair392 = kotlin.TuplesKt.to("evb", "audio/EVRCB");
    Pair pair393 = kotlin.TuplesKt.to("evc", "audio/EVRC");
    Pair pair394 = kotlin.TuplesKt.to("evw", "audio/EVRCWB");
    Pair pair395 = kotlin.TuplesKt.to("exe", "application/x-msdos-program");
    Pair pair396 = kotlin.TuplesKt.to("exi", "application/exi");
    Pair pair397 = kotlin.TuplesKt.to("exp", "application/express");
    Pair pair398 = kotlin.TuplesKt.to("exr", "image/aces");
    Pair pair399 = kotlin.TuplesKt.to("ext", "application/vnd.novadigm.EXT");
    Pair pair400 = kotlin.TuplesKt.to("ez", "application/andrew-inset");
    Pair pair401 = kotlin.TuplesKt.to("ez2", "application/vnd.ezpix-album");
    Pair pair402 = kotlin.TuplesKt.to("ez3", "application/vnd.ezpix-package");
    Pair pair403 = kotlin.TuplesKt.to("f4a", "audio/mp4");
    Pair pair404 = kotlin.TuplesKt.to("f4b", "audio/mp4");
    Pair pair405 = kotlin.TuplesKt.to("f4p", "audio/mp4");
    // Second name for pair394, the "evw" entry. The array runs pair393 ("evc"), pair406, pair395
    // ("exe"). 'v' (118) is below 'x' (120), so the "ev" keys end before "exe" starts.
    Pair pair406 = pair394;
    Pair pair407 = kotlin.TuplesKt.to("f4v", "video/mp4");
    Pair pair408 = kotlin.TuplesKt.to("fb", "application/x-maker");
    Pair pair409 = kotlin.TuplesKt.to("fbdoc", "application/x-maker");
    Pair pair410 = kotlin.TuplesKt.to("fbs", "image/vnd.fastbidsheet");
    Pair pair411 = kotlin.TuplesKt.to("fcdt", "application/vnd.adobe.formscentral.fcdt");
    Pair pair412 = kotlin.TuplesKt.to("fch", "chemical/x-gaussian-checkpoint");
    Pair pair413 = kotlin.TuplesKt.to("fchk", "chemical/x-gaussian-checkpoint");
    Pair pair414 = kotlin.TuplesKt.to("fcs", "application/vnd.isac.fcs");
    Pair pair415 = kotlin.TuplesKt.to("fdf", "application/fdf");
    Pair pair416 = kotlin.TuplesKt.to("fdt", "application/fdt+xml");
    // Keys may contain '_', and this one is found only with the underscore in place. In the array
    // it sits between "fdt" and "fg5", since 'e' (101) is below 'g' (103) at the second character.
    Pair pair417 = kotlin.TuplesKt.to("fe_launch", "application/vnd.denovo.fcselayout-link");
    Pair pair418 = kotlin.TuplesKt.to("fg5", "application/vnd.fujitsu.oasysgp");
    Pair pair419 = kotlin.TuplesKt.to("fig", "application/x-xfig");
    Pair pair420 = kotlin.TuplesKt.to("finf", "application/fastinfoset");
    Pair pair421 = kotlin.TuplesKt.to("fit", "image/fits");
    Pair pair422 = kotlin.TuplesKt.to("fits", "image/fits");
    Pair pair423 = kotlin.TuplesKt.to("fl", "application/x-android-drm-fl");
    Pair pair424 = kotlin.TuplesKt.to("fla", "application/vnd.dtg.local.flash");
    Pair pair425 = kotlin.TuplesKt.to("flac", "audio/flac");
    Pair pair426 = kotlin.TuplesKt.to("flb", "application/vnd.ficlab.flb+zip");
    Pair pair427 = kotlin.TuplesKt.to("fli", "video/fli");
    Pair pair428 = kotlin.TuplesKt.to("flo", "application/vnd.micrografx.flo");
    Pair pair429 = kotlin.TuplesKt.to("flt", "text/vnd.ficlab.flt");
    Pair pair430 = kotlin.TuplesKt.to("flv", "video/x-flv");
    Pair pair431 = kotlin.TuplesKt.to("flw", "application/vnd.kde.kivio");
    Pair pair432 = kotlin.TuplesKt.to("flx", "text/vnd.fmi.flexstor");
    Pair pair433 = kotlin.TuplesKt.to("fly", "text/vnd.fly");
    Pair pair434 = kotlin.TuplesKt.to("fm", "application/x-maker");
    // Second name for pair433, the "fly" entry. The array runs pair432 ("flx"), pair435, pair434
    // ("fm"). Every "fl" key precedes "fm" because 'l' (108) is below 'm' (109).
    Pair pair435 = pair433;
    Pair pair436 = kotlin.TuplesKt.to("fo", "application/vnd.software602.filler.form+xml");
    Pair pair437 = kotlin.TuplesKt.to("fpx", "image/vnd.fpx");
    Pair pair438 = kotlin.TuplesKt.to("frame", "application/x-maker");
    Pair pair439 = kotlin.TuplesKt.to("frm", "application/x-maker");
    // Second name for pair437, the "fpx" entry, which the array lists between pair436 ("fo") and
    // pair438 ("frame"). 'p' (112) falls between 'o' (111) and 'r' (114) at the second character.
    Pair pair440 = pair437;
    Pair pair441 = kotlin.TuplesKt.to("fsc", "application/vnd.fsc.weblaunch");
    Pair pair442 = kotlin.TuplesKt.to("fst", "image/vnd.fst");
    Pair pair443 = kotlin.TuplesKt.to("ftc", "application/vnd.fluxtime.clip");
    Pair pair444 = kotlin.TuplesKt.to("fti", "application/vnd.anser-web-funds-transfer-initiation");
    Pair pair445 = kotlin.TuplesKt.to("fts", "image/fits");
    Pair pair446 = kotlin.TuplesKt.to("fvt", "video/vnd.fvt");
    Pair pair447 = kotlin.TuplesKt.to("fxp", "application/vnd.adobe.fxp");
    Pair pair448 = kotlin.TuplesKt.to("fxpl", "application/vnd.adobe.fxp");
    Pair pair449 = kotlin.TuplesKt.to("fzs", "application/vnd.fuzzysheet");
    Pair pair450 = kotlin.TuplesKt.to("g2w", "application/vnd.geoplan");
    Pair pair451 = kotlin.TuplesKt.to("g3w", "application/vnd.geospace");
    Pair pair452 = kotlin.TuplesKt.to("gac", "application/vnd.groove-account");
    Pair pair453 = kotlin.TuplesKt.to("gal", "chemical/x-gaussian-log");
    Pair pair454 = kotlin.TuplesKt.to("gam", "chemical/x-gamess-input");
    Pair pair455 = kotlin.TuplesKt.to("gamin", "chemical/x-gamess-input");
    // Second name for pair444, the "fti" entry. The array runs pair443 ("ftc"), pair456, pair445
    // ("fts"). "fts" returns the same image type as "fit" and "fits".
    Pair pair456 = pair444;
    Pair pair457 = kotlin.TuplesKt.to("gan", "application/x-ganttproject");
    Pair pair458 = kotlin.TuplesKt.to("gau", "chemical/x-gaussian-input");
    Pair pair459 = kotlin.TuplesKt.to("gbr", "application/rpki-ghostbusters");
    Pair pair460 = kotlin.TuplesKt.to("gcd", "text/x-pcs-gcd");
    Pair pair461 = kotlin.TuplesKt.to("gcf", "application/x-graphing-calculator");
    Pair pair462 = kotlin.TuplesKt.to("gcg", "chemical/x-gcg8-sequence");
    Pair pair463 = kotlin.TuplesKt.to("gdl", "model/vnd.gdl");
    // Second name for pair462, the "gcg" entry. The array runs pair461 ("gcf"), pair464, pair463
    // ("gdl"). "gdl" returns a model type that is also stored under "dor", "ism", "lmp", "msm",
    // "rsm" and "win".
    Pair pair464 = pair462;
    Pair pair465 = kotlin.TuplesKt.to("gdz", "application/vnd.familysearch.gedcom+zip");
    Pair pair466 = kotlin.TuplesKt.to("ged", "text/vnd.familysearch.gedcom");
    Pair pair467 = kotlin.TuplesKt.to("gen", "chemical/x-genbank");
    Pair pair468 = kotlin.TuplesKt.to("genozip", "application/vnd.genozip");
    Pair pair469 = kotlin.TuplesKt.to("geo", "application/vnd.dynageo");
    Pair pair470 = kotlin.TuplesKt.to("geojson", "application/geo+json");
    Pair pair471 = kotlin.TuplesKt.to("gex", "application/vnd.geometry-explorer");
    Pair pair472 = kotlin.TuplesKt.to("gf", "application/x-tex-gf");
    Pair pair473 = kotlin.TuplesKt.to("gff3", "text/gff3");
    Pair pair474 = kotlin.TuplesKt.to("ggb", "application/vnd.geogebra.file");
    Pair pair475 = kotlin.TuplesKt.to("ggs", "application/vnd.geogebra.slides");
    Pair pair476 = kotlin.TuplesKt.to("ggt", "application/vnd.geogebra.tool");
    Pair pair477 = kotlin.TuplesKt.to("ghf", "application/vnd.groove-help");
    Pair pair478 = kotlin.TuplesKt.to("gif", "image/gif");
    Pair pair479 = kotlin.TuplesKt.to("gim", "application/vnd.groove-identity-message");
    Pair pair480 = kotlin.TuplesKt.to("gjc", "chemical/x-gaussian-input");
    Pair pair481 = kotlin.TuplesKt.to("gjf", "chemical/x-gaussian-input");
    Pair pair482 = kotlin.TuplesKt.to("gl", "video/gl");
    Pair pair483 = kotlin.TuplesKt.to("glb", "model/gltf-binary");
    Pair pair484 = kotlin.TuplesKt.to("glbin", "application/gltf-buffer");
    Pair pair485 = kotlin.TuplesKt.to("glbuf", "application/gltf-buffer");
    Pair pair486 = kotlin.TuplesKt.to("gltf", "model/gltf+json");
    Pair pair487 = kotlin.TuplesKt.to("gml", "application/gml+xml");
    Pair pair488 = kotlin.TuplesKt.to("gnumeric", "application/x-gnumeric");
    Pair pair489 = kotlin.TuplesKt.to("gph", "application/vnd.FloGraphIt");
    Pair pair490 = kotlin.TuplesKt.to("gpkg", "application/geopackage+sqlite3");
    // Only the full string "gpkg.tar" reaches this entry. A lookup of "tar" alone returns the
    // plain archive type from pair1394, and "gpkg" returns a different type again. In the array
    // the dotted key sits between "gpkg" and "gpt".
    Pair pair491 = kotlin.TuplesKt.to("gpkg.tar", "application/vnd.gentoo.gpkg");
    Pair pair492 = kotlin.TuplesKt.to("gpt", "chemical/x-mopac-graph");
    Pair pair493 = kotlin.TuplesKt.to("gqf", "application/vnd.grafeq");
    Pair pair494 = kotlin.TuplesKt.to("gqs", "application/vnd.grafeq");
    Pair pair495 = kotlin.TuplesKt.to("gram", "application/srgs");
    Pair pair496 = kotlin.TuplesKt.to("grd", "application/vnd.gentics.grd+json");
    Pair pair497 = kotlin.TuplesKt.to("gre", "application/vnd.geometry-explorer");
    Pair pair498 = kotlin.TuplesKt.to("grv", "application/vnd.groove-injector");
    Pair pair499 = kotlin.TuplesKt.to("grxml", "application/srgs+xml");
    Pair pair500 = kotlin.TuplesKt.to("gsf", "application/x-font");
    // Second name for pair479, the "gim" entry. The array runs pair477 ("ghf"), pair478 ("gif"),
    // pair501, pair480 ("gjc"). "gif" precedes "gim" because 'f' (102) is below 'm' (109).
    Pair pair501 = pair479;
    Pair pair502 = kotlin.TuplesKt.to("gsheet", "application/urc-grpsheet+xml");
    Pair pair503 = kotlin.TuplesKt.to("gsm", "audio/x-gsm");
    Pair pair504 = kotlin.TuplesKt.to("gtar", "application/x-gtar");
    Pair pair505 = kotlin.TuplesKt.to("gtm", "application/vnd.groove-tool-message");
    Pair pair506 = kotlin.TuplesKt.to("gtw", "model/vnd.gtw");
    Pair pair507 = kotlin.TuplesKt.to("gv", "text/vnd.graphviz");
    Pair pair508 = kotlin.TuplesKt.to("gxt", "application/vnd.geonext");
    Pair pair509 = kotlin.TuplesKt.to("gz", "application/gzip");
    Pair pair510 = kotlin.TuplesKt.to("h", "text/x-chdr");
    // Like "c++", this key must be looked up with its plus signs. It shares its header type string
    // with "hh", "hpp" and "hxx", so four keys return one value.
    Pair pair511 = kotlin.TuplesKt.to("h++", "text/x-c++hdr");
    Pair pair512 = kotlin.TuplesKt.to("hal", "application/vnd.hal+xml");
    Pair pair513 = kotlin.TuplesKt.to("hans", "text/vnd.hans");
    Pair pair514 = kotlin.TuplesKt.to("hbc", "application/vnd.hbci");
    Pair pair515 = kotlin.TuplesKt.to("hbci", "application/vnd.hbci");
    // Second name for pair513, the "hans" entry. The array runs pair512 ("hal"), pair516, pair514
    // ("hbc"). "hal" precedes "hans" because 'l' (108) is below 'n' (110).
    Pair pair516 = pair513;
    Pair pair517 = kotlin.TuplesKt.to("hdf", "application/x-hdf");
    Pair pair518 = kotlin.TuplesKt.to("hdr", "image/vnd.radiance");
    Pair pair519 = kotlin.TuplesKt.to("hdt", "application/vnd.hdt");
    Pair pair520 = kotlin.TuplesKt.to("heic", "image/heic");
    Pair pair521 = kotlin.TuplesKt.to("heics", "image/heic-sequence");
    Pair pair522 = kotlin.TuplesKt.to("heif", "image/heif");
    Pair pair523 = kotlin.TuplesKt.to("heifs", "image/heif-sequence");
    Pair pair524 = kotlin.TuplesKt.to("hej2", "image/hej2k");
    Pair pair525 = kotlin.TuplesKt.to("held", "application/atsc-held+xml");
    Pair pair526 = kotlin.TuplesKt.to("hgl", "text/vnd.hgl");
    Pair pair527 = kotlin.TuplesKt.to("hh", "text/x-c++hdr");
    // Second name for pair526, the "hgl" entry. The array runs pair525 ("held"), pair528, pair527
    // ("hh"). 'e' (101), 'g' (103) and 'h' (104) at the second character set the order.
    Pair pair528 = pair526;
    Pair pair529 = kotlin.TuplesKt.to("hif", "image/heif");
    Pair pair530 = kotlin.TuplesKt.to("hin", "chemical/x-hin");
    Pair pair531 = kotlin.TuplesKt.to("hpgl", "application/vnd.hp-HPGL");
    Pair pair532 = kotlin.TuplesKt.to("hpi", "application/vnd.hp-hpid");
    Pair pair533 = kotlin.TuplesKt.to("hpid", "application/vnd.hp-hpid");
    Pair pair534 = kotlin.TuplesKt.to("hpp", "text/x-c++hdr");
    // Second name for pair533, the "hpid" entry, listed between pair532 ("hpi") and pair534
    // ("hpp"). "hpi" and "hpid" return the same type string.
    Pair pair535 = pair533;
    Pair pair536 = kotlin.TuplesKt.to("hps", "application/vnd.hp-hps");
    Pair pair537 = kotlin.TuplesKt.to("hpub", "application/prs.hpub+zip");
    Pair pair538 = kotlin.TuplesKt.to("hqx", "application/mac-binhex40");
    Pair pair539 = kotlin.TuplesKt.to("hs", "text/x-haskell");
    Pair pair540 = kotlin.TuplesKt.to("hsj2", "image/hsj2");
    Pair pair541 = kotlin.TuplesKt.to("hsl", "application/vnd.hsl");
    Pair pair542 = kotlin.TuplesKt.to("hta", "application/hta");
    Pair pair543 = kotlin.TuplesKt.to("htc", "text/x-component");
    Pair pair544 = kotlin.TuplesKt.to("htke", "application/vnd.kenameaapp");
    Pair pair545 = kotlin.TuplesKt.to("htm", "text/html");
    // "htm", "html" and "shtml" all return the same HTML type. "xht", "xhtm" and "xhtml" return a
    // separate XHTML type, so the two families give distinct strings.
    Pair pair546 = kotlin.TuplesKt.to("html", "text/html");
    Pair pair547 = kotlin.TuplesKt.to("hvd", "application/vnd.yamaha.hv-dic");
    Pair pair548 = kotlin.TuplesKt.to("hvp", "application/vnd.yamaha.hv-voice");
    Pair pair549 = kotlin.TuplesKt.to("hvs", "application/vnd.yamaha.hv-script");
    Pair pair550 = kotlin.TuplesKt.to("hwp", "application/x-hwp");
    Pair pair551 = kotlin.TuplesKt.to("hxx", "text/x-c++hdr");
    Pair pair552 = kotlin.TuplesKt.to("i2g", "application/vnd.intergeo");
    Pair pair553 = kotlin.TuplesKt.to("ic0", "application/vnd.commerce-battelle");
    Pair pair554 = kotlin.TuplesKt.to("ic1", "application/vnd.commerce-battelle");
    Pair pair555 = kotlin.TuplesKt.to("ic2", "application/vnd.commerce-battelle");
    Pair pair556 = kotlin.TuplesKt.to("ic3", "application/vnd.commerce-battelle");
    Pair pair557 = kotlin.TuplesKt.to("ic4", "application/vnd.commerce-battelle");
    Pair pair558 = kotlin.TuplesKt.to("ic5", "application/vnd.commerce-battelle");
    Pair pair559 = kotlin.TuplesKt.to("ic6", "application/vnd.commerce-battelle");
    Pair pair560 = kotlin.TuplesKt.to("ic7", "application/vnd.commerce-battelle");
    Pair pair561 = kotlin.TuplesKt.to("ic8", "application/vnd.commerce-battelle");
    // Second name for pair550, the "hwp" entry. The array runs pair549 ("hvs"), pair562, pair551
    // ("hxx"). The order follows 'v' (118), 'w' (119), 'x' (120) at the second character.
    Pair pair562 = pair550;
    Pair pair563 = kotlin.TuplesKt.to("ica", "application/x-ica");
    Pair pair564 = kotlin.TuplesKt.to("icc", "application/vnd.iccprofile");
    Pair pair565 = kotlin.TuplesKt.to("icd", "application/vnd.commerce-battelle");
    Pair pair566 = kotlin.TuplesKt.to("icf", "application/vnd.commerce-battelle");
    Pair pair567 = kotlin.TuplesKt.to("icm", "application/vnd.iccprofile");
    Pair pair568 = kotlin.TuplesKt.to("ico", "image/x-icon");
    Pair pair569 = kotlin.TuplesKt.to("ics", "text/calendar");
    Pair pair570 = kotlin.TuplesKt.to("ief", "image/ief");
    Pair pair571 = kotlin.TuplesKt.to("ifb", "text/calendar");
    Pair pair572 = kotlin.TuplesKt.to("ifc", "application/p21");
    // Second name for pair571, the "ifb" entry. The array runs pair570 ("ief"), pair573, pair572
    // ("ifc"). "ifb" and "ics" return the same calendar type.
    Pair pair573 = pair571;
    Pair pair574 = kotlin.TuplesKt.to("ifm", "application/vnd.shana.informed.formdata");
    Pair pair575 = kotlin.TuplesKt.to("iges", "model/iges");
    Pair pair576 = kotlin.TuplesKt.to("igl", "application/vnd.igloader");
    Pair pair577 = kotlin.TuplesKt.to("igm", "application/vnd.insors.igm");
    Pair pair578 = kotlin.TuplesKt.to("ign", "application/vnd.coreos.ignition+json");
    Pair pair579 = kotlin.TuplesKt.to("ignition", "application/vnd.coreos.ignition+json");
    Pair pair580 = kotlin.TuplesKt.to("igs", "model/iges");
    Pair pair581 = kotlin.TuplesKt.to("igx", "application/vnd.micrografx.igx");
    Pair pair582 = kotlin.TuplesKt.to("iif", "application/vnd.shana.informed.interchange");
    Pair pair583 = kotlin.TuplesKt.to("iii", "application/x-iphone");
    Pair pair584 = kotlin.TuplesKt.to("imf", "application/vnd.imagemeter.folder+zip");
    Pair pair585 = kotlin.TuplesKt.to("imgcal", "application/vnd.3lightssoftware.imagescal");
    Pair pair586 = kotlin.TuplesKt.to("imi", "application/vnd.imagemeter.image+zip");
    Pair pair587 = kotlin.TuplesKt.to("imp", "application/vnd.accpac.simply.imp");
    Pair pair588 = kotlin.TuplesKt.to("ims", "application/vnd.ms-ims");
    Pair pair589 = kotlin.TuplesKt.to("imscc", "application/vnd.ims.imsccv1p1");
    Pair pair590 = kotlin.TuplesKt.to("imy", "audio/imelody");
    Pair pair591 = kotlin.TuplesKt.to("info", "application/x-info");
    Pair pair592 = kotlin.TuplesKt.to("ink", "application/inkml+xml");
    Pair pair593 = kotlin.TuplesKt.to("inkml", "application/inkml+xml");
    Pair pair594 = kotlin.TuplesKt.to("inp", "chemical/x-gamess-input");
    Pair pair595 = kotlin.TuplesKt.to("ins", "application/x-internet-signup");
    Pair pair596 = kotlin.TuplesKt.to("iota", "application/vnd.astraea-software.iota");
    Pair pair597 = kotlin.TuplesKt.to("ipfix", "application/ipfix");
    Pair pair598 = kotlin.TuplesKt.to("ipk", "application/vnd.shana.informed.package");
    // Keys may contain '-', and this one is reached only by the full hyphenated text. In the array
    // it falls between "ipk" and "irm", because 'p' (112) is below 'r' (114) at the second
    // character.
    Pair pair599 = kotlin.TuplesKt.to("ipns-record", "application/vnd.ipfs.ipns-record");
    Pair pair600 = kotlin.TuplesKt.to("irm", "application/vnd.ibm.rights-management");
    Pair pair601 = kotlin.TuplesKt.to("irp", "application/vnd.irepository.package+xml");
    Pair pair602 = kotlin.TuplesKt.to("ism", "model/vnd.gdl");
    // Second name for pair601, the "irp" entry. The array runs pair600 ("irm"), pair603, pair602
    // ("ism"). 'r' (114) is below 's' (115), so both "ir" keys come before "ism".
    Pair pair603 = pair601;
    Pair pair604 = kotlin.TuplesKt.to("iso", "application/x-iso9660-image");
    Pair pair605 = kotlin.TuplesKt.to("isp", "application/x-internet-signup");
    Pair pair606 = kotlin.TuplesKt.to("ist", "chemical/x-isostar");
    Pair pair607 = kotlin.TuplesKt.to("istc", "application/vnd.veryant.thin");
    Pair pair608 = kotlin.TuplesKt.to("istr", "chemical/x-isostar");
    Pair pair609 = kotlin.TuplesKt.to("isws", "application/vnd.veryant.thin");
    Pair pair610 = kotlin.TuplesKt.to("itp", "application/vnd.shana.informed.formtemplate");
    Pair pair611 = kotlin.TuplesKt.to("its", "application/its+xml");
    Pair pair612 = kotlin.TuplesKt.to("ivp", "application/vnd.immervision-ivp");
    Pair pair613 = kotlin.TuplesKt.to("ivu", "application/vnd.immervision-ivu");
    Pair pair614 = kotlin.TuplesKt.to("j2c", "image/j2c");
    Pair pair615 = kotlin.TuplesKt.to("j2k", "image/j2c");
    Pair pair616 = kotlin.TuplesKt.to("jad", "text/vnd.sun.j2me.app-descriptor");
    Pair pair617 = kotlin.TuplesKt.to("jam", "application/vnd.jam");
    Pair pair618 = kotlin.TuplesKt.to("jar", "application/java-archive");
    Pair pair619 = kotlin.TuplesKt.to("java", "text/x-java");
    Pair pair620 = kotlin.TuplesKt.to("jdx", "chemical/x-jcamp-dx");
    Pair pair621 = kotlin.TuplesKt.to("jfif", "image/jpeg");
    // Second name for pair613, the "ivu" entry. The array lists pair612 ("ivp"), pair622, pair614
    // ("j2c"). "j2c" opens the run of "j" keys because '2' (50) sorts below any letter.
    Pair pair622 = pair613;
    Pair pair623 = kotlin.TuplesKt.to("jhc", "image/jphc");
    Pair pair624 = kotlin.TuplesKt.to("jisp", "application/vnd.jisp");
    Pair pair625 = kotlin.TuplesKt.to("jls", "image/jls");
    Pair pair626 = kotlin.TuplesKt.to("jlt", "application/vnd.hp-jlyt");
    Pair pair627 = kotlin.TuplesKt.to("jmz", "application/x-jmol");
    Pair pair628 = kotlin.TuplesKt.to("jng", "image/x-jng");
    Pair pair629 = kotlin.TuplesKt.to("jnlp", "application/x-java-jnlp-file");
    Pair pair630 = kotlin.TuplesKt.to("joda", "application/vnd.joost.joda-archive");
    Pair pair631 = kotlin.TuplesKt.to("jp2", "image/jp2");
    Pair pair632 = kotlin.TuplesKt.to("jpe", "image/jpeg");
    Pair pair633 = kotlin.TuplesKt.to("jpeg", "image/jpeg");
    // Second name for pair631, the "jp2" entry. The array runs pair630 ("joda"), pair634, pair632
    // ("jpe"). "jp2" and "jpg2" return the same image type.
    Pair pair634 = pair631;
    Pair pair635 = kotlin.TuplesKt.to("jpf", "image/jpx");
    // "jpg", "jpe", "jpeg" and "jfif" all return the same image type. "JPG" or ".jpg" returns
    // null, because there is no uppercase "jpg" key and no key with a leading dot.
    Pair pair636 = kotlin.TuplesKt.to("jpg", "image/jpeg");
    Pair pair637 = kotlin.TuplesKt.to("jpg2", "image/jp2");
    Pair pair638 = kotlin.TuplesKt.to("jpgm", "image/jpm");
    Pair pair639 = kotlin.TuplesKt.to("jph", "image/jph");
    Pair pair640 = kotlin.TuplesKt.to("jphc", "image/jphc");
    Pair pair641 = kotlin.TuplesKt.to("jpm", "image/jpm");
    Pair pair642 = kotlin.TuplesKt.to("jpx", "image/jpx");
    Pair pair643 = kotlin.TuplesKt.to("jrd", "application/jrd+json");
    Pair pair644 = kotlin.TuplesKt.to("js", "text/javascript");
    // Second name for pair643, the "jrd" entry. The array runs pair642 ("jpx"), pair645, pair644
    // ("js"). "jrd" precedes "js" because 'r' (114) is below 's' (115).
    Pair pair645 = pair643;
    Pair pair646 = kotlin.TuplesKt.to("json", "application/json");
    Pair pair647 = kotlin.TuplesKt.to("json-patch", "application/json-patch+json");
    Pair pair648 = kotlin.TuplesKt.to("jsonld", "application/ld+json");
    Pair pair649 = kotlin.TuplesKt.to("jsontd", "application/td+json");
    Pair pair650 = kotlin.TuplesKt.to("jsontm", "application/tm+json");
    // Second name for pair635, the "jpf" entry. The array runs pair633 ("jpeg"), pair651, pair636
    // ("jpg"). "jpf" and "jpx" return the same image type.
    Pair pair651 = pair635;
    Pair pair652 = kotlin.TuplesKt.to("jt", "model/JT");
    Pair pair653 = kotlin.TuplesKt.to("jtd", "text/vnd.esmertec.theme-descriptor");
    Pair pair654 = kotlin.TuplesKt.to("jxl", "image/jxl");
    Pair pair655 = kotlin.TuplesKt.to("jxr", "image/jxr");
    Pair pair656 = kotlin.TuplesKt.to("jxra", "image/jxrA");
    Pair pair657 = kotlin.TuplesKt.to("jxrs", "image/jxrS");
    Pair pair658 = kotlin.TuplesKt.to("jxs", "image/jxs");
    Pair pair659 = kotlin.TuplesKt.to("jxsc", "image/jxsc");
    Pair pair660 = kotlin.TuplesKt.to("jxsi", "image/jxsi");
    Pair pair661 = kotlin.TuplesKt.to("jxss", "image/jxss");
    Pair pair662 = kotlin.TuplesKt.to("karbon", "application/vnd.kde.karbon");
    Pair pair663 = kotlin.TuplesKt.to("kcm", "application/vnd.nervana");
    // Second name for pair662, the "karbon" entry. The array runs pair661 ("jxss"), pair664,
    // pair663 ("kcm"). "karbon" starts the "k" keys right after the last "j" key.
    Pair pair664 = pair662;
    Pair pair665 = kotlin.TuplesKt.to("key", "application/pgp-keys");
    Pair pair666 = kotlin.TuplesKt.to("keynote", "application/vnd.apple.keynote");
    Pair pair667 = kotlin.TuplesKt.to("kfo", "application/vnd.kde.kformula");
    Pair pair668 = kotlin.TuplesKt.to("kia", "application/vnd.kidspiration");
    Pair pair669 = kotlin.TuplesKt.to("kil", "application/x-killustrator");
    Pair pair670 = kotlin.TuplesKt.to("kin", "chemical/x-kinemage");
    Pair pair671 = kotlin.TuplesKt.to("kml", "application/vnd.google-earth.kml+xml");
    Pair pair672 = kotlin.TuplesKt.to("kmz", "application/vnd.google-earth.kmz");
    Pair pair673 = kotlin.TuplesKt.to("kne", "application/vnd.Kinar");
    Pair pair674 = kotlin.TuplesKt.to("knp", "application/vnd.Kinar");
    Pair pair675 = kotlin.TuplesKt.to("kom", "application/vnd.hbci");
    // Second name for pair674, the "knp" entry. The array runs pair673 ("kne"), pair676, pair675
    // ("kom"). "kne" and "knp" share one type string.
    Pair pair676 = pair674;
    Pair pair677 = kotlin.TuplesKt.to("kon", "application/vnd.kde.kontour");
    Pair pair678 = kotlin.TuplesKt.to("koz", "audio/vnd.audiokoz");
    Pair pair679 = kotlin.TuplesKt.to("kpr", "application/vnd.kde.kpresenter");
    Pair pair680 = kotlin.TuplesKt.to("kpt", "application/vnd.kde.kpresenter");
    Pair pair681 = kotlin.TuplesKt.to("ksp", "application/vnd.kde.kspread");
    Pair pair682 = kotlin.TuplesKt.to("ktr", "application/vnd.kahootz");
    Pair pair683 = kotlin.TuplesKt.to("ktx", "image/ktx");
    Pair pair684 = kotlin.TuplesKt.to("ktx2", "image/ktx2");
    Pair pair685 = kotlin.TuplesKt.to("ktz", "application/vnd.kahootz");
    Pair pair686 = kotlin.TuplesKt.to("kwd", "application/vnd.kde.kword");
    Pair pair687 = kotlin.TuplesKt.to("kwt", "application/vnd.kde.kword");
    Pair pair688 = kotlin.TuplesKt.to("l16", "audio/L16");
    Pair pair689 = kotlin.TuplesKt.to("las", "application/vnd.las");
    Pair pair690 = kotlin.TuplesKt.to("lasjson", "application/vnd.las.las+json");
    Pair pair691 = kotlin.TuplesKt.to("lasxml", "application/vnd.las.las+xml");
    Pair pair692 = kotlin.TuplesKt.to("latex", "application/x-latex");
    Pair pair693 = kotlin.TuplesKt.to("lbc", "audio/iLBC");
    Pair pair694 = kotlin.TuplesKt.to("lbd", "application/vnd.llamagraphics.life-balance.desktop");
    Pair pair695 = kotlin.TuplesKt.to("lbe", "application/vnd.llamagraphics.life-balance.exchange+xml");
    Pair pair696 = kotlin.TuplesKt.to("lca", "application/vnd.logipipe.circuit+zip");
    Pair pair697 = kotlin.TuplesKt.to("lcs", "application/vnd.logipipe.circuit+zip");
    Pair pair698 = kotlin.TuplesKt.to("le", "application/vnd.bluetooth.le.oob");
    Pair pair699 = kotlin.TuplesKt.to("les", "application/vnd.hhe.lesson-player");
    Pair pair700 = kotlin.TuplesKt.to("lgr", "application/lgr+xml");
    Pair pair701 = kotlin.TuplesKt.to("lha", "application/x-lha");
    Pair pair702 = kotlin.TuplesKt.to("lhs", "text/x-literate-haskell");
    Pair pair703 = kotlin.TuplesKt.to("lhzd", "application/vnd.belightsoft.lhzd+zip");
    Pair pair704 = kotlin.TuplesKt.to("lhzl", "application/vnd.belightsoft.lhzl+zip");
    Pair pair705 = kotlin.TuplesKt.to("lin", "application/bbolin");
    Pair pair706 = kotlin.TuplesKt.to("line", "application/vnd.nebumind.line");
    Pair pair707 = kotlin.TuplesKt.to("link66", "application/vnd.route66.link66+xml");
    Pair pair708 = kotlin.TuplesKt.to("list3820", "application/vnd.afpc.modca");
    Pair pair709 = kotlin.TuplesKt.to("listafp", "application/vnd.afpc.modca");
    Pair pair710 = kotlin.TuplesKt.to("lmp", "model/vnd.gdl");
    // Second name for pair707, the "link66" entry. The array lists pair706 ("line"), pair711,
    // pair708 ("list3820"). "line" precedes "link66" because 'e' (101) is below 'k' (107).
    Pair pair711 = pair707;
    Pair pair712 = kotlin.TuplesKt.to("loas", "audio/usac");
    Pair pair713 = kotlin.TuplesKt.to("loom", "application/vnd.loom");
    Pair pair714 = kotlin.TuplesKt.to("lostsyncxml", "application/lostsync+xml");
    Pair pair715 = kotlin.TuplesKt.to("lostxml", "application/lost+xml");
    Pair pair716 = kotlin.TuplesKt.to("lpf", "application/lpf+zip");
    Pair pair717 = kotlin.TuplesKt.to("lrc", "application/lrc");
    Pair pair718 = kotlin.TuplesKt.to("lrm", "application/vnd.ms-lrm");
    Pair pair719 = kotlin.TuplesKt.to("lsf", "video/x-la-asf");
    Pair pair720 = kotlin.TuplesKt.to("lsx", "video/x-la-asf");
    Pair pair721 = kotlin.TuplesKt.to("ltx", "text/x-tex");
    // Second name for pair720, the "lsx" entry. The array runs pair719 ("lsf"), pair722, pair721
    // ("ltx"). "lsf" and "lsx" return the same video type.
    Pair pair722 = pair720;
    Pair pair723 = kotlin.TuplesKt.to("lvp", "audio/vnd.lucent.voice");
    Pair pair724 = kotlin.TuplesKt.to("lwp", "application/vnd.lotus-wordpro");
    Pair pair725 = kotlin.TuplesKt.to("lxf", "application/LXF");
    Pair pair726 = kotlin.TuplesKt.to("ly", "text/x-lilypond");
    Pair pair727 = kotlin.TuplesKt.to("lyx", "application/x-lyx");
    Pair pair728 = kotlin.TuplesKt.to("lzh", "application/x-lzh");
    Pair pair729 = kotlin.TuplesKt.to("lzx", "application/x-lzx");
    Pair pair730 = kotlin.TuplesKt.to("m", "application/vnd.wolfram.mathematica.package");
    Pair pair731 = kotlin.TuplesKt.to("m1v", "video/mpeg");
    // Second name for pair593, the "inkml" entry, even though it is declared among the "m" keys.
    // The array lists pair592 ("ink"), pair732, pair594 ("inp"). This is a case where the array
    // refers to a name declared far from the key's own sorted position. "ink" and "inkml" return
    // the same type.
    Pair pair732 = pair593;
    Pair pair733 = kotlin.TuplesKt.to("m21", "application/mp21");
    Pair pair734 = kotlin.TuplesKt.to("m2t", "video/mpeg");
    // Second name for pair733, the "m21" entry. The array runs pair731 ("m1v"), pair735, pair734
    // ("m2t"). "m21" and "mp21" return the same type string.
    Pair pair735 = pair733;
    Pair pair736 = kotlin.TuplesKt.to("m2ts", "video/mp2t");
    Pair pair737 = kotlin.TuplesKt.to("m2v", "video/mpeg");
    // Second name for pair736, the "m2ts" entry. The array runs pair734 ("m2t"), pair738, pair737
    // ("m2v"). "m2t" and "m2ts" return different video type strings despite the shared prefix.
    Pair pair738 = pair736;
    Pair pair739 = kotlin.TuplesKt.to("m3g", "application/m3g");
    Pair pair740 = kotlin.TuplesKt.to("m3u", "audio/x-mpegurl");
    Pair pair741 = kotlin.TuplesKt.to("m3u8", "audio/x-mpegurl");
    // "m4a" and "m4r" return the same audio type as "mp3", while "m4b", "m4p" and "f4a" return a
    // different audio type. The result for an "m4" key therefore depends on its last letter.
    Pair pair742 = kotlin.TuplesKt.to("m4a", "audio/mpeg");
    Pair pair743 = kotlin.TuplesKt.to("m4b", "audio/mp4");
    Pair pair744 = kotlin.TuplesKt.to("m4p", "audio/mp4");
    Pair pair745 = kotlin.TuplesKt.to("m4r", "audio/mpeg");
    // Second name for pair744, the "m4p" entry. The array runs pair743 ("m4b"), pair746, pair745
    // ("m4r").
    Pair pair746 = pair744;
    Pair pair747 = kotlin.TuplesKt.to("m4s", "video/iso.segment");
    Pair pair748 = kotlin.TuplesKt.to("m4u", "video/vnd.mpegurl");
    Pair pair749 = kotlin.TuplesKt.to("m4v", "video/mp4");
    // Second name for pair748, the "m4u" entry. The array runs pair747 ("m4s"), pair750, pair749
    // ("m4v"). "m4u" and "mxu" share one type string.
    Pair pair750 = pair748;
    Pair pair751 = kotlin.TuplesKt.to("ma", "application/mathematica");
    Pair pair752 = kotlin.TuplesKt.to("mads", "application/mads+xml");
    Pair pair753 = kotlin.TuplesKt.to("maei", "application/mmt-aei+xml");
    Pair pair754 = kotlin.TuplesKt.to("mag", "application/vnd.ecowin.chart");
    Pair pair755 = kotlin.TuplesKt.to("mail", "message/rfc822");
    Pair pair756 = kotlin.TuplesKt.to("maker", "application/x-maker");
    Pair pair757 = kotlin.TuplesKt.to("man", "application/x-troff-man");
    Pair pair758 = kotlin.TuplesKt.to("manifest", "text/cache-manifest");
    Pair pair759 = kotlin.TuplesKt.to("markdown", "text/markdown");
    Pair pair760 = kotlin.TuplesKt.to("mb", "application/mathematica");
    Pair pair761 = kotlin.TuplesKt.to("mbk", "application/vnd.Mobius.MBK");
    Pair pair762 = kotlin.TuplesKt.to("mbox", "application/mbox");
    Pair pair763 = kotlin.TuplesKt.to("mbsdf", "application/vnd.mdl-mbsdf");
    Pair pair764 = kotlin.TuplesKt.to("mc1", "application/vnd.medcalcdata");
    Pair pair765 = kotlin.TuplesKt.to("mc2", "text/vnd.senx.warpscript");
    Pair pair766 = kotlin.TuplesKt.to("mcd", "application/vnd.mcd");
    Pair pair767 = kotlin.TuplesKt.to("mcif", "chemical/x-mmcif");
    Pair pair768 = kotlin.TuplesKt.to("mcm", "chemical/x-macmolecule");
    Pair pair769 = kotlin.TuplesKt.to("md", "text/markdown");
    Pair pair770 = kotlin.TuplesKt.to("mdb", "application/msaccess");
    Pair pair771 = kotlin.TuplesKt.to("mdc", "application/vnd.marlin.drm.mdcf");
    Pair pair772 = kotlin.TuplesKt.to("mdi", "image/vnd.ms-modi");
    Pair pair773 = kotlin.TuplesKt.to("mdl", "application/vnd.mdl");
    Pair pair774 = kotlin.TuplesKt.to("me", "application/x-troff-me");
    Pair pair775 = kotlin.TuplesKt.to("mesh", "model/mesh");
    // Second name for pair755, the "mail" entry. The array runs pair754 ("mag"), pair776, pair756
    // ("maker"). "mail" and "eml" return the same message type.
    Pair pair776 = pair755;
    Pair pair777 = kotlin.TuplesKt.to("meta4", "application/metalink4+xml");
    Pair pair778 = kotlin.TuplesKt.to("mets", "application/mets+xml");
    Pair pair779 = kotlin.TuplesKt.to("mf4", "application/MF4");
    Pair pair780 = kotlin.TuplesKt.to("mfm", "application/vnd.mfmp");
    Pair pair781 = kotlin.TuplesKt.to("mft", "application/rpki-manifest");
    Pair pair782 = kotlin.TuplesKt.to("mgp", "application/vnd.osgeo.mapguide.package");
    Pair pair783 = kotlin.TuplesKt.to("mgz", "application/vnd.proteus.magazine");
    Pair pair784 = kotlin.TuplesKt.to("mhas", "audio/mhas");
    Pair pair785 = kotlin.TuplesKt.to("mid", "audio/sp-midi");
    Pair pair786 = kotlin.TuplesKt.to("mif", "application/vnd.mif");
    Pair pair787 = kotlin.TuplesKt.to("miz", "text/mizar");
    Pair pair788 = kotlin.TuplesKt.to("mj2", "video/mj2");
    Pair pair789 = kotlin.TuplesKt.to("mjp2", "video/mj2");
    // "mjs", "js" and "es" all return the same script type, so scripts with any of these three
    // extensions cannot be told apart by the returned type.
    Pair pair790 = kotlin.TuplesKt.to("mjs", "text/javascript");
    Pair pair791 = kotlin.TuplesKt.to("mka", "audio/x-matroska");
    Pair pair792 = kotlin.TuplesKt.to("mkv", "video/x-matroska");
    Pair pair793 = kotlin.TuplesKt.to("ml2", "application/vnd.sybyl.mol2");
    // Second name for pair789, the "mjp2" entry. The array runs pair788 ("mj2"), pair794, pair790
    // ("mjs"). "mj2" and "mjp2" return the same video type.
    Pair pair794 = pair789;
    Pair pair795 = kotlin.TuplesKt.to("mlp", "audio/vnd.dolby.mlp");
    Pair pair796 = kotlin.TuplesKt.to("mm", "application/x-freemind");
    Pair pair797 = kotlin.TuplesKt.to("mmd", "application/vnd.chipnuts.karaoke-mmd");
    Pair pair798 = kotlin.TuplesKt.to("mmdb", "application/vnd.maxmind.maxmind-db");
    Pair pair799 = kotlin.TuplesKt.to("mmf", "application/vnd.smaf");
    Pair pair800 = kotlin.TuplesKt.to("mml", "application/mathml+xml");
    Pair pair801 = kotlin.TuplesKt.to("mmod", "chemical/x-macromodel-input");
    Pair pair802 = kotlin.TuplesKt.to("mmr", "image/vnd.fujixerox.edmics-mmr");
    Pair pair803 = kotlin.TuplesKt.to("mng", "video/x-mng");
    Pair pair804 = kotlin.TuplesKt.to("mobi", "application/x-mobipocket-ebook");
    Pair pair805 = kotlin.TuplesKt.to("moc", "text/x-moc");
    Pair pair806 = kotlin.TuplesKt.to("mod", "application/xml-dtd");
    Pair pair807 = kotlin.TuplesKt.to("model-inter", "application/vnd.vd-study");
    // Second name for pair564, the "icc" entry, declared among the "m" keys. The array lists
    // pair563 ("ica"), pair808, pair565 ("icd"). "icc" and "icm" return the same type string.
    Pair pair808 = pair564;
    Pair pair809 = kotlin.TuplesKt.to("modl", "application/vnd.modl");
    Pair pair810 = kotlin.TuplesKt.to("mods", "application/mods+xml");
    Pair pair811 = kotlin.TuplesKt.to("mol", "chemical/x-mdl-molfile");
    Pair pair812 = kotlin.TuplesKt.to("mol2", "application/vnd.sybyl.mol2");
    // Second name for pair811, the "mol" entry. The array runs pair810 ("mods"), pair813, pair812
    // ("mol2"). "mol" precedes "mol2" as its prefix, and the two keys return different types.
    Pair pair813 = pair811;
    Pair pair814 = kotlin.TuplesKt.to("moml", "model/vnd.moml+xml");
    Pair pair815 = kotlin.TuplesKt.to("moo", "chemical/x-mopac-out");
    Pair pair816 = kotlin.TuplesKt.to("mop", "chemical/x-mopac-input");
    Pair pair817 = kotlin.TuplesKt.to("mopcrt", "chemical/x-mopac-input");
    Pair pair818 = kotlin.TuplesKt.to("mov", "video/quicktime");
    Pair pair819 = kotlin.TuplesKt.to("movie", "video/x-sgi-movie");
    Pair pair820 = kotlin.TuplesKt.to("mp1", "audio/mpeg");
    Pair pair821 = kotlin.TuplesKt.to("mp1v", "video/mpeg");
    Pair pair822 = kotlin.TuplesKt.to("mp2", "audio/mpeg");
    // Second name for pair819, the "movie" entry. The array runs pair818 ("mov"), pair823, pair820
    // ("mp1"). "mov" and "qt" share one video type, and "movie" returns another.
    Pair pair823 = pair819;
    Pair pair824 = kotlin.TuplesKt.to("mp21", "application/mp21");
    Pair pair825 = kotlin.TuplesKt.to("mp2v", "video/mpeg");
    Pair pair826 = kotlin.TuplesKt.to("mp3", "audio/mpeg");
    Pair pair827 = kotlin.TuplesKt.to("mp4", "video/mp4");
    Pair pair828 = kotlin.TuplesKt.to("mp4v", "video/mp4");
    Pair pair829 = kotlin.TuplesKt.to("mpa", "audio/mpeg");
    Pair pair830 = kotlin.TuplesKt.to("mpc", "chemical/x-mopac-input");
    // Second name for pair824, the "mp21" entry. The array runs pair822 ("mp2"), pair831, pair825
    // ("mp2v"). '1' (49) sorts below 'v' (118), so "mp21" precedes "mp2v".
    Pair pair831 = pair824;
    Pair pair832 = kotlin.TuplesKt.to("mpd", "application/dash+xml");
    Pair pair833 = kotlin.TuplesKt.to("mpdd", "application/dashdelta");
    Pair pair834 = kotlin.TuplesKt.to("mpe", "video/mpeg");
    Pair pair835 = kotlin.TuplesKt.to("mpeg", "video/mpeg");
    Pair pair836 = kotlin.TuplesKt.to("mpeg1", "video/mpeg");
    Pair pair837 = kotlin.TuplesKt.to("mpeg2", "video/mpeg");
    Pair pair838 = kotlin.TuplesKt.to("mpeg4", "video/mp4");
    Pair pair839 = kotlin.TuplesKt.to("mpega", "audio/mpeg");
    // Second name for pair833, the "mpdd" entry. The array runs pair832 ("mpd"), pair840, pair834
    // ("mpe").
    Pair pair840 = pair833;
    Pair pair841 = kotlin.TuplesKt.to("mpf", "text/vnd.ms-mediapackage");
    Pair pair842 = kotlin.TuplesKt.to("mpg", "video/mpeg");
    Pair pair843 = kotlin.TuplesKt.to("mpg4", "video/mp4");
    Pair pair844 = kotlin.TuplesKt.to("mpga", "audio/mpeg");
    Pair pair845 = kotlin.TuplesKt.to("mph", "application/x-comsol");
    Pair pair846 = kotlin.TuplesKt.to("mpkg", "application/vnd.apple.installer+xml");
    // Second name for pair845, the "mph" entry. The array runs pair844 ("mpga"), pair847, pair846
    // ("mpkg"). "mpga" sorts before "mph" because 'g' (103) is below 'h' (104).
    Pair pair847 = pair845;
    Pair pair848 = kotlin.TuplesKt.to("mpm", "application/vnd.blueice.multipass");
    Pair pair849 = kotlin.TuplesKt.to("mpn", "application/vnd.mophun.application");
    Pair pair850 = kotlin.TuplesKt.to("mpp", "application/vnd.ms-project");
    Pair pair851 = kotlin.TuplesKt.to("mpt", "application/vnd.ms-project");
    Pair pair852 = kotlin.TuplesKt.to("mpv", "video/x-matroska");
    Pair pair853 = kotlin.TuplesKt.to("mpv1", "video/mpeg");
    Pair pair854 = kotlin.TuplesKt.to("mpv2", "video/mpeg");
    Pair pair855 = kotlin.TuplesKt.to("mpw", "application/vnd.exstream-empower+zip");
    Pair pair856 = kotlin.TuplesKt.to("mpy", "application/vnd.ibm.MiniPay");
    Pair pair857 = kotlin.TuplesKt.to("mqy", "application/vnd.Mobius.MQY");
    Pair pair858 = kotlin.TuplesKt.to("mrc", "application/marc");
    Pair pair859 = kotlin.TuplesKt.to("mrcx", "application/marcxml+xml");
    Pair pair860 = kotlin.TuplesKt.to("ms", "application/x-troff-ms");
    Pair pair861 = kotlin.TuplesKt.to("msa", "application/vnd.msa-disk-image");
    Pair pair862 = kotlin.TuplesKt.to("msd", "application/vnd.fdsn.mseed");
    Pair pair863 = kotlin.TuplesKt.to("mseed", "application/vnd.fdsn.mseed");
    Pair pair864 = kotlin.TuplesKt.to("mseq", "application/vnd.mseq");
    Pair pair865 = kotlin.TuplesKt.to("msf", "application/vnd.epson.msf");
    Pair pair866 = kotlin.TuplesKt.to("msh", "model/mesh");
    // Second name for pair865, the "msf" entry. The array runs pair864 ("mseq"), pair867, pair866
    // ("msh").
    Pair pair867 = pair865;
    Pair pair868 = kotlin.TuplesKt.to("msi", "application/x-msi");
    Pair pair869 = kotlin.TuplesKt.to("msl", "application/vnd.Mobius.MSL");
    Pair pair870 = kotlin.TuplesKt.to("msm", "model/vnd.gdl");
    // Second name for pair869, the "msl" entry. The array runs pair868 ("msi"), pair871, pair870
    // ("msm").
    Pair pair871 = pair869;
    Pair pair872 = kotlin.TuplesKt.to("msp", "application/octet-stream");
    // Second name for pair852, the "mpv" entry, declared after "msf" but listed by the array
    // between pair851 ("mpt") and pair853 ("mpv1"). "mpv" returns the same video type as "mkv".
    Pair pair873 = pair852;
    Pair pair874 = kotlin.TuplesKt.to("msty", "application/vnd.muvee.style");
    // "msu" is the fourth key sharing the generic binary type with "bin", "deploy" and "msp".
    Pair pair875 = kotlin.TuplesKt.to("msu", "application/octet-stream");
    Pair pair876 = kotlin.TuplesKt.to("mtl", "model/mtl");
    Pair pair877 = kotlin.TuplesKt.to("mts", "video/mp2t");
    Pair pair878 = kotlin.TuplesKt.to("multitrack", "audio/vnd.presonus.multitrack");
    Pair pair879 = kotlin.TuplesKt.to("mus", "application/vnd.musician");
    Pair pair880 = kotlin.TuplesKt.to("musd", "application/mmt-usd+xml");
    Pair pair881 = kotlin.TuplesKt.to("mvb", "chemical/x-mopac-vib");
    Pair pair882 = kotlin.TuplesKt.to("mvt", "application/vnd.mapbox-vector-tile");
    Pair pair883 = kotlin.TuplesKt.to("mwc", "application/vnd.dpgraph");
    Pair pair884 = kotlin.TuplesKt.to("mwf", "application/vnd.MFER");
    Pair pair885 = kotlin.TuplesKt.to("mxf", "application/mxf");
    Pair pair886 = kotlin.TuplesKt.to("mxi", "application/vnd.vd-study");
    // Second name for pair885, the "mxf" entry. The array runs pair884 ("mwf"), pair887, pair886
    // ("mxi").
    Pair pair887 = pair885;
    Pair pair888 = kotlin.TuplesKt.to("mxl", "application/vnd.recordare.musicxml");
    Pair pair889 = kotlin.TuplesKt.to("mxmf", "audio/mobile-xmf");
    Pair pair890 = kotlin.TuplesKt.to("mxml", "application/xv+xml");
    // Second name for pair874, the "msty" entry, declared far below its sorted place. The array
    // lists pair872 ("msp"), pair891, pair875 ("msu"). The reused name pair891 is what the array
    // holds, so removing it breaks compilation.
    Pair pair891 = pair874;
    Pair pair892 = kotlin.TuplesKt.to("mxs", "application/vnd.triscape.mxs");
    Pair pair893 = kotlin.TuplesKt.to("mxu", "video/vnd.mpegurl");
    Pair pair894 = kotlin.TuplesKt.to("n3", "text/n3");
    Pair pair895 = kotlin.TuplesKt.to("nb", "application/vnd.wolfram.mathematica");
    Pair pair896 = kotlin.TuplesKt.to("nbp", "application/vnd.wolfram.player");
    Pair pair897 = kotlin.TuplesKt.to("nc", "application/x-netcdf");
    Pair pair898 = kotlin.TuplesKt.to("ndc", "application/vnd.osa.netdeploy");
    Pair pair899 = kotlin.TuplesKt.to("ndl", "application/vnd.lotus-notes");
    // Second name for pair843, the "mpg4" entry. The array runs pair842 ("mpg"), pair900, pair844
    // ("mpga"). "mpg4" returns the same video type as "mp4".
    Pair pair900 = pair843;
    Pair pair901 = kotlin.TuplesKt.to("nds", "application/vnd.nintendo.nitro.rom");
    Pair pair902 = kotlin.TuplesKt.to("nebul", "application/vnd.nebumind.line");
    Pair pair903 = kotlin.TuplesKt.to("nef", "image/x-nikon-nef");
    Pair pair904 = kotlin.TuplesKt.to("ngdat", "application/vnd.nokia.n-gage.data");
    Pair pair905 = kotlin.TuplesKt.to("nim", "video/vnd.nokia.interleaved-multimedia");
    Pair pair906 = kotlin.TuplesKt.to("nimn", "application/vnd.nimn");
    Pair pair907 = kotlin.TuplesKt.to("nitf", "application/vnd.nitf");
    Pair pair908 = kotlin.TuplesKt.to("nlu", "application/vnd.neurolanguage.nlu");
    Pair pair909 = kotlin.TuplesKt.to("nml", "application/vnd.enliven");
    Pair pair910 = kotlin.TuplesKt.to("nnd", "application/vnd.noblenet-directory");
    Pair pair911 = kotlin.TuplesKt.to("nns", "application/vnd.noblenet-sealer");
    Pair pair912 = kotlin.TuplesKt.to("nnw", "application/vnd.noblenet-web");
    Pair pair913 = kotlin.TuplesKt.to("notebook", "application/vnd.smart.notebook");
    Pair pair914 = kotlin.TuplesKt.to("nq", "application/n-quads");
    Pair pair915 = kotlin.TuplesKt.to("nrw", "image/x-nikon-nrw");
    Pair pair916 = kotlin.TuplesKt.to("ns2", "application/vnd.lotus-notes");
    Pair pair917 = kotlin.TuplesKt.to("ns3", "application/vnd.lotus-notes");
    Pair pair918 = kotlin.TuplesKt.to("ns4", "application/vnd.lotus-notes");
    Pair pair919 = kotlin.TuplesKt.to("nsf", "application/vnd.lotus-notes");
    Pair pair920 = kotlin.TuplesKt.to("nsg", "application/vnd.lotus-notes");
    Pair pair921 = kotlin.TuplesKt.to("nsh", "application/vnd.lotus-notes");
    // Second name for pair915, the "nrw" entry. The array runs pair914 ("nq"), pair922, pair916
    // ("ns2").
    Pair pair922 = pair915;
    Pair pair923 = kotlin.TuplesKt.to("nt", "application/n-triples");
    Pair pair924 = kotlin.TuplesKt.to("ntf", "application/vnd.lotus-notes");
    Pair pair925 = kotlin.TuplesKt.to("numbers", "application/vnd.apple.numbers");
    Pair pair926 = kotlin.TuplesKt.to("nwc", "application/x-nwc");
    Pair pair927 = kotlin.TuplesKt.to("o", "application/x-object");
    Pair pair928 = kotlin.TuplesKt.to("oa2", "application/vnd.fujitsu.oasys2");
    Pair pair929 = kotlin.TuplesKt.to("oa3", "application/vnd.fujitsu.oasys3");
    Pair pair930 = kotlin.TuplesKt.to("oas", "application/vnd.fujitsu.oasys");
    Pair pair931 = kotlin.TuplesKt.to("ob", "application/vnd.1ob");
    Pair pair932 = kotlin.TuplesKt.to("obg", "application/vnd.openblox.game-binary");
    Pair pair933 = kotlin.TuplesKt.to("obgx", "application/vnd.openblox.game+xml");
    Pair pair934 = kotlin.TuplesKt.to("obj", "model/obj");
    Pair pair935 = kotlin.TuplesKt.to("oda", "application/ODA");
    Pair pair936 = kotlin.TuplesKt.to("odb", "application/vnd.oasis.opendocument.base");
    Pair pair937 = kotlin.TuplesKt.to("odc", "application/vnd.oasis.opendocument.chart");
    Pair pair938 = kotlin.TuplesKt.to("odd", "application/tei+xml");
    // Second name for pair923, the "nt" entry. The array runs pair921 ("nsh"), pair939, pair924
    // ("ntf").
    Pair pair939 = pair923;
    Pair pair940 = kotlin.TuplesKt.to("odf", "application/vnd.oasis.opendocument.formula");
    Pair pair941 = kotlin.TuplesKt.to("odg", "application/vnd.oasis.opendocument.graphics");
    Pair pair942 = kotlin.TuplesKt.to("odi", "application/vnd.oasis.opendocument.image");
    Pair pair943 = kotlin.TuplesKt.to("odm", "application/vnd.oasis.opendocument.text-master");
    Pair pair944 = kotlin.TuplesKt.to("odp", "application/vnd.oasis.opendocument.presentation");
    Pair pair945 = kotlin.TuplesKt.to("ods", "application/vnd.oasis.opendocument.spreadsheet");
    Pair pair946 = kotlin.TuplesKt.to("odt", "application/vnd.oasis.opendocument.text");
    Pair pair947 = kotlin.TuplesKt.to("odx", "application/ODX");
    Pair pair948 = kotlin.TuplesKt.to("oeb", "application/vnd.openeye.oeb");
    Pair pair949 = kotlin.TuplesKt.to("oga", "audio/ogg");
    // Second name for pair841, the "mpf" entry, declared among the "o" keys. The array lists
    // pair839 ("mpega"), pair950, pair842 ("mpg"). "mpega" precedes "mpf" because 'e' (101) is
    // below 'f' (102).
    Pair pair950 = pair841;
    Pair pair951 = kotlin.TuplesKt.to("ogex", "model/vnd.opengex");
    Pair pair952 = kotlin.TuplesKt.to("ogg", "audio/ogg");
    // Second name for pair951, the "ogex" entry. The array runs pair949 ("oga"), pair953, pair952
    // ("ogg"). "oga", "ogg", "opus" and "spx" share one audio type.
    Pair pair953 = pair951;
    Pair pair954 = kotlin.TuplesKt.to("ogv", "video/ogg");
    Pair pair955 = kotlin.TuplesKt.to("ogx", "application/ogg");
    Pair pair956 = kotlin.TuplesKt.to("old", "application/x-trash");
    Pair pair957 = kotlin.TuplesKt.to("omg", "audio/ATRAC3");
    Pair pair958 = kotlin.TuplesKt.to("one", "application/onenote");
    Pair pair959 = kotlin.TuplesKt.to("onepkg", "application/onenote");
    Pair pair960 = kotlin.TuplesKt.to("onetmp", "application/onenote");
    Pair pair961 = kotlin.TuplesKt.to("onetoc2", "application/onenote");
    Pair pair962 = kotlin.TuplesKt.to("opf", "application/oebps-package+xml");
    Pair pair963 = kotlin.TuplesKt.to("oprc", "application/vnd.palm");
    Pair pair964 = kotlin.TuplesKt.to("opus", "audio/ogg");
    // Second name for pair963, the "oprc" entry. The array runs pair962 ("opf"), pair965, pair964
    // ("opus"). "oprc" and "pqa" share one type string.
    Pair pair965 = pair963;
    Pair pair966 = kotlin.TuplesKt.to("or2", "application/vnd.lotus-organizer");
    Pair pair967 = kotlin.TuplesKt.to("or3", "application/vnd.lotus-organizer");
    Pair pair968 = kotlin.TuplesKt.to("orc", "audio/csound");
    Pair pair969 = kotlin.TuplesKt.to("orf", "image/x-olympus-orf");
    Pair pair970 = kotlin.TuplesKt.to("org", "application/vnd.lotus-organizer");
    Pair pair971 = kotlin.TuplesKt.to("orq", "application/ocsp-request");
    Pair pair972 = kotlin.TuplesKt.to("ors", "application/ocsp-response");
    Pair pair973 = kotlin.TuplesKt.to("osf", "application/vnd.yamaha.openscoreformat");
    Pair pair974 = kotlin.TuplesKt.to("osm", "application/vnd.openstreetmap.data+xml");
    Pair pair975 = kotlin.TuplesKt.to("ota", "application/vnd.android.ota");
    Pair pair976 = kotlin.TuplesKt.to("otc", "application/vnd.oasis.opendocument.chart-template");
    Pair pair977 = kotlin.TuplesKt.to("otf", "font/otf");
    Pair pair978 = kotlin.TuplesKt.to("otg", "application/vnd.oasis.opendocument.graphics-template");
    Pair pair979 = kotlin.TuplesKt.to("oth", "application/vnd.oasis.opendocument.text-web");
    Pair pair980 = kotlin.TuplesKt.to("oti", "application/vnd.oasis.opendocument.image-template");
    Pair pair981 = kotlin.TuplesKt.to("otm", "application/vnd.oasis.opendocument.text-master-template");
    Pair pair982 = kotlin.TuplesKt.to("otp", "application/vnd.oasis.opendocument.presentation-template");
    Pair pair983 = kotlin.TuplesKt.to("ots", "application/vnd.oasis.opendocument.spreadsheet-template");
    Pair pair984 = kotlin.TuplesKt.to("ott", "application/vnd.oasis.opendocument.text-template");
    Pair pair985 = kotlin.TuplesKt.to("ovl", "application/vnd.afpc.modca-overlay");
    Pair pair986 = kotlin.TuplesKt.to("oxlicg", "application/vnd.oxli.countgraph");
    Pair pair987 = kotlin.TuplesKt.to("oxps", "application/oxps");
    Pair pair988 = kotlin.TuplesKt.to("oxt", "application/vnd.openofficeorg.extension");
    Pair pair989 = kotlin.TuplesKt.to("oza", "application/x-oz-application");
    // "p" and "pas" return the same source type string, so a single-letter and a three-letter
    // extension give an equal result.
    Pair pair990 = kotlin.TuplesKt.to("p", "text/x-pascal");
    Pair pair991 = kotlin.TuplesKt.to("p10", "application/pkcs10");
    Pair pair992 = kotlin.TuplesKt.to("p12", "application/x-pkcs12");
    Pair pair993 = kotlin.TuplesKt.to("p21", "application/p21");
    // Second name for pair992, the "p12" entry. The array runs pair991 ("p10"), pair994, pair993
    // ("p21"). "p12" and "pfx" return the same type.
    Pair pair994 = pair992;
    Pair pair995 = kotlin.TuplesKt.to("p2p", "application/vnd.wfa.p2p");
    Pair pair996 = kotlin.TuplesKt.to("p7c", "application/pkcs7-mime");
    Pair pair997 = kotlin.TuplesKt.to("p7m", "application/pkcs7-mime");
    // Second name for pair969, the "orf" entry, declared among the "p" keys. The array lists
    // pair968 ("orc"), pair998, pair970 ("org").
    Pair pair998 = pair969;
    Pair pair999 = kotlin.TuplesKt.to("p7r", "application/x-pkcs7-certreqresp");
    Pair pair1000 = kotlin.TuplesKt.to("p7s", "application/pkcs7-signature");
    Pair pair1001 = kotlin.TuplesKt.to("p7z", "application/pkcs7-mime");
    Pair pair1002 = kotlin.TuplesKt.to("p8", "application/pkcs8");
    Pair pair1003 = kotlin.TuplesKt.to("p8e", "application/pkcs8-encrypted");
    Pair pair1004 = kotlin.TuplesKt.to("pac", "application/x-ns-proxy-autoconfig");
    Pair pair1005 = kotlin.TuplesKt.to("package", "application/vnd.autopackage");
    Pair pair1006 = kotlin.TuplesKt.to("pages", "application/vnd.apple.pages");
    Pair pair1007 = kotlin.TuplesKt.to("pas", "text/x-pascal");
    Pair pair1008 = kotlin.TuplesKt.to("pat", "image/x-coreldrawpattern");
    // "patch" returns a diff type string, while "diff" (pair294) returns the plain-text type. A
    // lookup on one is not a substitute for the other.
    Pair pair1009 = kotlin.TuplesKt.to("patch", "text/x-diff");
    Pair pair1010 = kotlin.TuplesKt.to("paw", "application/vnd.pawaafile");
    Pair pair1011 = kotlin.TuplesKt.to("pbd", "application/vnd.powerbuilder6");
    Pair pair1012 = kotlin.TuplesKt.to("pbm", "image/x-portable-bitmap");
    Pair pair1013 = kotlin.TuplesKt.to("pcap", "application/vnd.tcpdump.pcap");
    Pair pair1014 = kotlin.TuplesKt.to("pcf", "application/x-font");
    // Second name for pair1000, the "p7s" entry. The array runs pair999 ("p7r"), pair1015,
    // pair1001 ("p7z").
    Pair pair1015 = pair1000;
    // This key mixes a dot and an uppercase letter, so only "pcf.Z" written exactly that way
    // reaches it. "pcf.z" returns null, and "pcf" alone returns the font type from pair1014.
    Pair pair1016 = kotlin.TuplesKt.to("pcf.Z", "application/x-font-pcf");
    Pair pair1017 = kotlin.TuplesKt.to("pcl", "application/vnd.hp-PCL");
    Pair pair1018 = kotlin.TuplesKt.to("pcx", "image/vnd.zbrush.pcx");
    Pair pair1019 = kotlin.TuplesKt.to("pdb", "chemical/x-pdb");
    Pair pair1020 = kotlin.TuplesKt.to("pdf", "application/pdf");
    Pair pair1021 = kotlin.TuplesKt.to("pdx", "application/PDX");
    Pair pair1022 = kotlin.TuplesKt.to("pef", "image/x-pentax-pef");
    Pair pair1023 = kotlin.TuplesKt.to("pem", "application/x-pem-file");
    Pair pair1024 = kotlin.TuplesKt.to("pfa", "application/x-font");
    Pair pair1025 = kotlin.TuplesKt.to("pfb", "application/x-font");
    Pair pair1026 = kotlin.TuplesKt.to("pfr", "application/font-tdpfr");
    Pair pair1027 = kotlin.TuplesKt.to("pfx", "application/x-pkcs12");
    Pair pair1028 = kotlin.TuplesKt.to("pgb", "image/vnd.globalgraphics.pgb");
    Pair pair1029 = kotlin.TuplesKt.to("pgm", "image/x-portable-graymap");
    Pair pair1030 = kotlin.TuplesKt.to("pgn", "application/vnd.chess-pgn");
    Pair pair1031 = kotlin.TuplesKt.to("pgp", "application/pgp-signature");
    Pair pair1032 = kotlin.TuplesKt.to("phps", "text/text");
    Pair pair1033 = kotlin.TuplesKt.to("pil", "application/vnd.piaccess.application-licence");
    Pair pair1034 = kotlin.TuplesKt.to("pk", "application/x-tex-pk");
    Pair pair1035 = kotlin.TuplesKt.to("pkd", "application/vnd.hbci");
    Pair pair1036 = kotlin.TuplesKt.to("pkg", "application/vnd.apple.installer+xml");
    Pair pair1037 = kotlin.TuplesKt.to("pki", "application/pkixcmp");
    Pair pair1038 = kotlin.TuplesKt.to("pkipath", "application/pkix-pkipath");
    Pair pair1039 = kotlin.TuplesKt.to("pkpass", "application/vnd.apple.pkpass");
    Pair pair1040 = kotlin.TuplesKt.to("pkpasses", "application/vnd.apple.pkpasses");
    Pair pair1041 = kotlin.TuplesKt.to("pl", "text/x-perl");
    Pair pair1042 = kotlin.TuplesKt.to("plb", "application/vnd.3gpp.pic-bw-large");
    Pair pair1043 = kotlin.TuplesKt.to("plc", "application/vnd.Mobius.PLC");
    Pair pair1044 = kotlin.TuplesKt.to("plf", "application/vnd.pocketlearn");
    Pair pair1045 = kotlin.TuplesKt.to("plj", "audio/vnd.everad.plj");
    Pair pair1046 = kotlin.TuplesKt.to("plp", "application/vnd.panoply");
    Pair pair1047 = kotlin.TuplesKt.to("pls", "audio/x-scpls");
    Pair pair1048 = kotlin.TuplesKt.to("pm", "text/x-perl");
    Pair pair1049 = kotlin.TuplesKt.to("pml", "application/vnd.ctc-posml");
    Pair pair1050 = kotlin.TuplesKt.to("png", "image/png");
    Pair pair1051 = kotlin.TuplesKt.to("pnm", "image/x-portable-anymap");
    Pair pair1052 = kotlin.TuplesKt.to("po", "text/plain");
    // Second name for pair1034, the "pk" entry. The array runs pair1033 ("pil"), pair1053,
    // pair1035 ("pkd").
    Pair pair1053 = pair1034;
    Pair pair1054 = kotlin.TuplesKt.to("portpkg", "application/vnd.macports.portpkg");
    Pair pair1055 = kotlin.TuplesKt.to("pot", "application/vnd.ms-powerpoint");
    // Second name for pair1023, the "pem" entry. The array runs pair1022 ("pef"), pair1056,
    // pair1024 ("pfa").
    Pair pair1056 = pair1023;
    Pair pair1057 = kotlin.TuplesKt.to("potm", "application/vnd.ms-powerpoint.template.macroEnabled.12");
    Pair pair1058 = kotlin.TuplesKt.to("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
    Pair pair1059 = kotlin.TuplesKt.to("ppam", "application/vnd.ms-powerpoint.addin.macroEnabled.12");
    Pair pair1060 = kotlin.TuplesKt.to("ppd", "application/vnd.cups-ppd");
    Pair pair1061 = kotlin.TuplesKt.to("ppkg", "application/vnd.xmpie.ppkg");
    Pair pair1062 = kotlin.TuplesKt.to("ppm", "image/x-portable-pixmap");
    Pair pair1063 = kotlin.TuplesKt.to("pps", "application/vnd.ms-powerpoint");
    // Second name for pair1062, the "ppm" entry. The array runs pair1061 ("ppkg"), pair1064,
    // pair1063 ("pps").
    Pair pair1064 = pair1062;
    Pair pair1065 = kotlin.TuplesKt.to("ppsm", "application/vnd.ms-powerpoint.slideshow.macroEnabled.12");
    Pair pair1066 = kotlin.TuplesKt.to("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
    Pair pair1067 = kotlin.TuplesKt.to("ppt", "application/vnd.ms-powerpoint");
    Pair pair1068 = kotlin.TuplesKt.to("pptm", "application/vnd.ms-powerpoint.presentation.macroEnabled.12");
    Pair pair1069 = kotlin.TuplesKt.to("ppttc", "application/vnd.think-cell.ppttc+json");
    Pair pair1070 = kotlin.TuplesKt.to("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
    Pair pair1071 = kotlin.TuplesKt.to("pqa", "application/vnd.palm");
    Pair pair1072 = kotlin.TuplesKt.to("prc", "application/x-mobipocket-ebook");
    Pair pair1073 = kotlin.TuplesKt.to("pre", "application/vnd.lotus-freelance");
    Pair pair1074 = kotlin.TuplesKt.to("preminet", "application/vnd.preminet");
    Pair pair1075 = kotlin.TuplesKt.to("prf", "application/pics-rules");
    Pair pair1076 = kotlin.TuplesKt.to("provn", "text/provenance-notation");
    Pair pair1077 = kotlin.TuplesKt.to("provx", "application/provenance+xml");
    Pair pair1078 = kotlin.TuplesKt.to("prt", "chemical/x-ncbi-asn1-ascii");
    Pair pair1079 = kotlin.TuplesKt.to("prz", "application/vnd.lotus-freelance");
    Pair pair1080 = kotlin.TuplesKt.to("ps", "application/postscript");
    Pair pair1081 = kotlin.TuplesKt.to("psb", "application/vnd.3gpp.pic-bw-small");
    Pair pair1082 = kotlin.TuplesKt.to("psd", "image/x-photoshop");
    Pair pair1083 = kotlin.TuplesKt.to("pseg3820", "application/vnd.afpc.modca");
    Pair pair1084 = kotlin.TuplesKt.to("psfs", "application/vnd.psfs");
    Pair pair1085 = kotlin.TuplesKt.to("psg", "application/vnd.afpc.modca-pagesegment");
    Pair pair1086 = kotlin.TuplesKt.to("psid", "audio/prs.sid");
    Pair pair1087 = kotlin.TuplesKt.to("pskcxml", "application/pskc+xml");
    Pair pair1088 = kotlin.TuplesKt.to("pt", "application/vnd.snesdev-page-table");
    Pair pair1089 = kotlin.TuplesKt.to("pti", "image/prs.pti");
    Pair pair1090 = kotlin.TuplesKt.to("ptid", "application/vnd.pvi.ptid1");
    Pair pair1091 = kotlin.TuplesKt.to("ptrom", "application/vnd.snesdev-page-table");
    Pair pair1092 = kotlin.TuplesKt.to("pub", "application/vnd.exstream-package");
    Pair pair1093 = kotlin.TuplesKt.to("pvb", "application/vnd.3gpp.pic-bw-var");
    Pair pair1094 = kotlin.TuplesKt.to("pwn", "application/vnd.3M.Post-it-Notes");
    Pair pair1095 = kotlin.TuplesKt.to("py", "text/x-python");
    Pair pair1096 = kotlin.TuplesKt.to("pya", "audio/vnd.ms-playready.media.pya");
    Pair pair1097 = kotlin.TuplesKt.to("pyc", "application/x-python-code");
    Pair pair1098 = kotlin.TuplesKt.to("pyo", "application/x-python-code");
    Pair pair1099 = kotlin.TuplesKt.to("pyox", "model/vnd.pytha.pyox");
    Pair pair1100 = kotlin.TuplesKt.to("pyv", "video/vnd.ms-playready.media.pyv");
    Pair pair1101 = kotlin.TuplesKt.to("qam", "application/vnd.epson.quickanime");
    Pair pair1102 = kotlin.TuplesKt.to("qbo", "application/vnd.intu.qbo");
    Pair pair1103 = kotlin.TuplesKt.to("qca", "application/vnd.ericsson.quickcall");
    Pair pair1104 = kotlin.TuplesKt.to("qcall", "application/vnd.ericsson.quickcall");
    Pair pair1105 = kotlin.TuplesKt.to("qcp", "audio/EVRC-QCP");
    Pair pair1106 = kotlin.TuplesKt.to("qfx", "application/vnd.intu.qfx");
    Pair pair1107 = kotlin.TuplesKt.to("qgs", "application/x-qgis");
    // Second name for pair1082, the "psd" entry. The array runs pair1081 ("psb"), pair1108,
    // pair1083 ("pseg3820").
    Pair pair1108 = pair1082;
    Pair pair1109 = kotlin.TuplesKt.to("qps", "application/vnd.publishare-delta-tree");
    Pair pair1110 = kotlin.TuplesKt.to("qt", "video/quicktime");
    Pair pair1111 = kotlin.TuplesKt.to("qtl", "application/x-quicktimeplayer");
    Pair pair1112 = kotlin.TuplesKt.to("quiz", "application/vnd.quobject-quoxdocument");
    Pair pair1113 = kotlin.TuplesKt.to("quox", "application/vnd.quobject-quoxdocument");
    Pair pair1114 = kotlin.TuplesKt.to("qvd", "application/vnd.theqvd");
    Pair pair1115 = kotlin.TuplesKt.to("qwd", "application/vnd.Quark.QuarkXPress");
    Pair pair1116 = kotlin.TuplesKt.to("qwt", "application/vnd.Quark.QuarkXPress");
    Pair pair1117 = kotlin.TuplesKt.to("qxb", "application/vnd.Quark.QuarkXPress");
    Pair pair1118 = kotlin.TuplesKt.to("qxd", "application/vnd.Quark.QuarkXPress");
    Pair pair1119 = kotlin.TuplesKt.to("qxl", "application/vnd.Quark.QuarkXPress");
    Pair pair1120 = kotlin.TuplesKt.to("qxt", "application/vnd.Quark.QuarkXPress");
    Pair pair1121 = kotlin.TuplesKt.to("ra", "audio/x-pn-realaudio");
    // Second name for pair1066, the "ppsx" entry, declared among the "r" keys. The array lists
    // pair1065 ("ppsm"), pair1122, pair1067 ("ppt").
    Pair pair1122 = pair1066;
    Pair pair1123 = kotlin.TuplesKt.to("raf", "image/x-fuji-raf");
    Pair pair1124 = kotlin.TuplesKt.to("ram", "audio/x-pn-realaudio");
    // Second name for pair1123, the "raf" entry. The array runs pair1121 ("ra"), pair1125,
    // pair1124 ("ram"). "ra", "ram" and "rm" share one audio type.
    Pair pair1125 = pair1123;
    Pair pair1126 = kotlin.TuplesKt.to("rapd", "application/route-apd+xml");
    Pair pair1127 = kotlin.TuplesKt.to("rar", "application/vnd.rar");
    Pair pair1128 = kotlin.TuplesKt.to("ras", "image/x-cmu-raster");
    Pair pair1129 = kotlin.TuplesKt.to("rb", "application/x-ruby");
    Pair pair1130 = kotlin.TuplesKt.to("rcprofile", "application/vnd.ipunplugged.rcprofile");
    Pair pair1131 = kotlin.TuplesKt.to("rct", "application/prs.nprend");
    Pair pair1132 = kotlin.TuplesKt.to("rd", "chemical/x-mdl-rdfile");
    Pair pair1133 = kotlin.TuplesKt.to("rdf", "application/rdf+xml");
    Pair pair1134 = kotlin.TuplesKt.to("rdf-crypt", "application/prs.rdf-xml-crypt");
    Pair pair1135 = kotlin.TuplesKt.to("rdp", "application/x-rdp");
    Pair pair1136 = kotlin.TuplesKt.to("rdz", "application/vnd.data-vision.rdz");
    Pair pair1137 = kotlin.TuplesKt.to("relo", "application/p2p-overlay+xml");
    Pair pair1138 = kotlin.TuplesKt.to("reload", "application/vnd.resilient.logic");
    Pair pair1139 = kotlin.TuplesKt.to("rep", "application/vnd.businessobjects");
    Pair pair1140 = kotlin.TuplesKt.to("request", "application/vnd.nervana");
    Pair pair1141 = kotlin.TuplesKt.to("rfcxml", "application/rfc+xml");
    Pair pair1142 = kotlin.TuplesKt.to("rgb", "image/x-rgb");
    Pair pair1143 = kotlin.TuplesKt.to("rgbe", "image/vnd.radiance");
    // Second name for pair1139, the "rep" entry. The array runs pair1138 ("reload"), pair1144,
    // pair1140 ("request"). "reload" sorts before "rep" because 'l' (108) is below 'p' (112).
    Pair pair1144 = pair1139;
    Pair pair1145 = kotlin.TuplesKt.to("rif", "application/reginfo+xml");
    Pair pair1146 = kotlin.TuplesKt.to("rip", "audio/vnd.rip");
    Pair pair1147 = kotlin.TuplesKt.to("rl", "application/resource-lists+xml");
    Pair pair1148 = kotlin.TuplesKt.to("rlc", "image/vnd.fujixerox.edmics-rlc");
    Pair pair1149 = kotlin.TuplesKt.to("rld", "application/resource-lists-diff+xml");
    Pair pair1150 = kotlin.TuplesKt.to("rlm", "application/vnd.resilient.logic");
    Pair pair1151 = kotlin.TuplesKt.to("rm", "audio/x-pn-realaudio");
    Pair pair1152 = kotlin.TuplesKt.to("rms", "application/vnd.jcp.javame.midlet-rms");
    Pair pair1153 = kotlin.TuplesKt.to("rnc", "application/relax-ng-compact-syntax");
    Pair pair1154 = kotlin.TuplesKt.to("rnd", "application/prs.nprend");
    Pair pair1155 = kotlin.TuplesKt.to("roa", "application/rpki-roa");
    Pair pair1156 = kotlin.TuplesKt.to("roff", "text/troff");
    // Second name for pair1150, the "rlm" entry. The array runs pair1149 ("rld"), pair1157,
    // pair1151 ("rm"). "rlm" and "reload" share one type.
    Pair pair1157 = pair1150;
    Pair pair1158 = kotlin.TuplesKt.to("ros", "chemical/x-rosdal");
    Pair pair1159 = kotlin.TuplesKt.to("rp9", "application/vnd.cloanto.rp9");
    Pair pair1160 = kotlin.TuplesKt.to("rpm", "application/x-redhat-package-manager");
    Pair pair1161 = kotlin.TuplesKt.to("rpss", "application/vnd.nokia.radio-presets");
    Pair pair1162 = kotlin.TuplesKt.to("rpst", "application/vnd.nokia.radio-preset");
    Pair pair1163 = kotlin.TuplesKt.to("rq", "application/sparql-query");
    Pair pair1164 = kotlin.TuplesKt.to("rs", "application/rls-services+xml");
    Pair pair1165 = kotlin.TuplesKt.to("rsat", "application/atsc-rsat+xml");
    Pair pair1166 = kotlin.TuplesKt.to("rsheet", "application/urc-ressheet+xml");
    Pair pair1167 = kotlin.TuplesKt.to("rsm", "model/vnd.gdl");
    // Second name for pair1166, the "rsheet" entry. The array runs pair1165 ("rsat"), pair1168,
    // pair1167 ("rsm").
    Pair pair1168 = pair1166;
    Pair pair1169 = kotlin.TuplesKt.to("rss", "application/rss+xml");
    Pair pair1170 = kotlin.TuplesKt.to("rst", "text/prs.fallenstein.rst");
    Pair pair1171 = kotlin.TuplesKt.to("rtf", "text/rtf");
    Pair pair1172 = kotlin.TuplesKt.to("rtttl", "audio/midi");
    Pair pair1173 = kotlin.TuplesKt.to("rtx", "audio/midi");
    Pair pair1174 = kotlin.TuplesKt.to("rusd", "application/route-usd+xml");
    Pair pair1175 = kotlin.TuplesKt.to("rw2", "image/x-panasonic-rw2");
    Pair pair1176 = kotlin.TuplesKt.to("rxn", "chemical/x-mdl-rxnfile");
    Pair pair1177 = kotlin.TuplesKt.to("rxt", "application/vnd.medicalholodeck.recordxr");
    Pair pair1178 = kotlin.TuplesKt.to("s11", "video/vnd.sealed.mpeg1");
    Pair pair1179 = kotlin.TuplesKt.to("s14", "video/vnd.sealed.mpeg4");
    Pair pair1180 = kotlin.TuplesKt.to("s1a", "application/vnd.sealedmedia.softseal.pdf");
    Pair pair1181 = kotlin.TuplesKt.to("s1e", "application/vnd.sealed.xls");
    Pair pair1182 = kotlin.TuplesKt.to("s1g", "image/vnd.sealedmedia.softseal.gif");
    Pair pair1183 = kotlin.TuplesKt.to("s1h", "application/vnd.sealedmedia.softseal.html");
    Pair pair1184 = kotlin.TuplesKt.to("s1j", "image/vnd.sealedmedia.softseal.jpg");
    Pair pair1185 = kotlin.TuplesKt.to("s1m", "audio/vnd.sealedmedia.softseal.mpeg");
    Pair pair1186 = kotlin.TuplesKt.to("s1n", "image/vnd.sealed.png");
    Pair pair1187 = kotlin.TuplesKt.to("s1p", "application/vnd.sealed.ppt");
    Pair pair1188 = kotlin.TuplesKt.to("s1q", "video/vnd.sealedmedia.softseal.mov");
    Pair pair1189 = kotlin.TuplesKt.to("s1w", "application/vnd.sealed.doc");
    Pair pair1190 = kotlin.TuplesKt.to("s3df", "application/vnd.sealed.3df");
    Pair pair1191 = kotlin.TuplesKt.to("sac", "application/tamp-sequence-adjust-confirm");
    Pair pair1192 = kotlin.TuplesKt.to("saf", "application/vnd.yamaha.smaf-audio");
    Pair pair1193 = kotlin.TuplesKt.to("sam", "application/vnd.lotus-wordpro");
    Pair pair1194 = kotlin.TuplesKt.to("sarif", "application/sarif+json");
    Pair pair1195 = kotlin.TuplesKt.to("sarif-external-properties", "application/sarif-external-properties+json");
    // A key may hold both hyphens and a dot. This one and "sarif-external-properties" above it
    // return the same type, as do "sarif" and "sarif.json". So four keys yield two values. Since
    // '-' (45) is below '.' (46), the hyphenated pair precedes "sarif.json" in the array.
    Pair pair1196 = kotlin.TuplesKt.to("sarif-external-properties.json", "application/sarif-external-properties+json");
    Pair pair1197 = kotlin.TuplesKt.to("sarif.json", "application/sarif+json");
    Pair pair1198 = kotlin.TuplesKt.to("sc", "application/vnd.ibm.secure-container");
    Pair pair1199 = kotlin.TuplesKt.to("scala", "text/x-scala");
    Pair pair1200 = kotlin.TuplesKt.to("scd", "application/vnd.scribus");
    Pair pair1201 = kotlin.TuplesKt.to("sce", "application/x-scilab");
    Pair pair1202 = kotlin.TuplesKt.to("sci", "application/x-scilab");
    Pair pair1203 = kotlin.TuplesKt.to("scim", "application/scim+json");
    Pair pair1204 = kotlin.TuplesKt.to("scl", "application/vnd.sycle+xml");
    Pair pair1205 = kotlin.TuplesKt.to("scld", "application/vnd.doremir.scorecloud-binary-document");
    Pair pair1206 = kotlin.TuplesKt.to("scm", "application/vnd.lotus-screencam");
    Pair pair1207 = kotlin.TuplesKt.to("sco", "audio/csound");
    Pair pair1208 = kotlin.TuplesKt.to("scq", "application/scvp-cv-request");
    Pair pair1209 = kotlin.TuplesKt.to("scr", "application/x-silverlight");
    Pair pair1210 = kotlin.TuplesKt.to("scs", "application/scvp-cv-response");
    Pair pair1211 = kotlin.TuplesKt.to("scsf", "application/vnd.sealed.csf");
    Pair pair1212 = kotlin.TuplesKt.to("sd", "chemical/x-mdl-sdfile");
    Pair pair1213 = kotlin.TuplesKt.to("sd2", "audio/x-sd2");
    Pair pair1214 = kotlin.TuplesKt.to("sda", "application/vnd.stardivision.draw");
    Pair pair1215 = kotlin.TuplesKt.to("sdc", "application/vnd.stardivision.calc");
    Pair pair1216 = kotlin.TuplesKt.to("sdd", "application/vnd.stardivision.impress");
    Pair pair1217 = kotlin.TuplesKt.to("sdf", "chemical/x-mdl-sdfile");
    Pair pair1218 = kotlin.TuplesKt.to("sdkd", "application/vnd.solent.sdkm+xml");
    Pair pair1219 = kotlin.TuplesKt.to("sdkm", "application/vnd.solent.sdkm+xml");
    Pair pair1220 = kotlin.TuplesKt.to("sdo", "application/vnd.sealed.doc");
    Pair pair1221 = kotlin.TuplesKt.to("sdoc", "application/vnd.sealed.doc");
    Pair pair1222 = kotlin.TuplesKt.to("sdp", "application/vnd.stardivision.impress");
    Pair pair1223 = kotlin.TuplesKt.to("sds", "application/vnd.stardivision.chart");
    Pair pair1224 = kotlin.TuplesKt.to("sdw", "application/vnd.stardivision.writer");
    Pair pair1225 = kotlin.TuplesKt.to("see", "application/vnd.seemail");
    Pair pair1226 = kotlin.TuplesKt.to("seed", "application/vnd.fdsn.seed");
    Pair pair1227 = kotlin.TuplesKt.to("sem", "application/vnd.sealed.eml");
    Pair pair1228 = kotlin.TuplesKt.to("sema", "application/vnd.sema");
    Pair pair1229 = kotlin.TuplesKt.to("semd", "application/vnd.semd");
    Pair pair1230 = kotlin.TuplesKt.to("semf", "application/vnd.semf");
    Pair pair1231 = kotlin.TuplesKt.to("seml", "application/vnd.sealed.eml");
    Pair pair1232 = kotlin.TuplesKt.to("senml", "application/senml+json");
    Pair pair1233 = kotlin.TuplesKt.to("senml-etchc", "application/senml-etch+cbor");
    Pair pair1234 = kotlin.TuplesKt.to("senml-etchj", "application/senml-etch+json");
    Pair pair1235 = kotlin.TuplesKt.to("senmlc", "application/senml+cbor");
    Pair pair1236 = kotlin.TuplesKt.to("senmle", "application/senml-exi");
    Pair pair1237 = kotlin.TuplesKt.to("senmlx", "application/senml+xml");
    Pair pair1238 = kotlin.TuplesKt.to("sensml", "application/sensml+json");
    Pair pair1239 = kotlin.TuplesKt.to("sensmlc", "application/sensml+cbor");
    Pair pair1240 = kotlin.TuplesKt.to("sensmle", "application/sensml-exi");
    Pair pair1241 = kotlin.TuplesKt.to("sensmlx", "application/sensml+xml");
    Pair pair1242 = kotlin.TuplesKt.to("ser", "application/java-serialized-object");
    Pair pair1243 = kotlin.TuplesKt.to("sfc", "application/vnd.nintendo.snes.rom");
    Pair pair1244 = kotlin.TuplesKt.to("sfd", "application/vnd.font-fontforge-sfd");
    Pair pair1245 = kotlin.TuplesKt.to("sfd-hdstx", "application/vnd.hydrostatix.sof-data");
    Pair pair1246 = kotlin.TuplesKt.to("sfs", "application/vnd.spotfire.sfs");
    Pair pair1247 = kotlin.TuplesKt.to("sfv", "text/x-sfv");
    Pair pair1248 = kotlin.TuplesKt.to("sgf", "application/x-go-sgf");
    Pair pair1249 = kotlin.TuplesKt.to("sgi", "image/vnd.sealedmedia.softseal.gif");
    Pair pair1250 = kotlin.TuplesKt.to("sgif", "image/vnd.sealedmedia.softseal.gif");
    Pair pair1251 = kotlin.TuplesKt.to("sgl", "application/vnd.stardivision.writer-global");
    // Type strings are stored with the case written here, so this one contains uppercase letters.
    // Code that compares returned types with equals instead of equalsIgnoreCase will not treat it
    // as equal to a lowercase spelling.
    Pair pair1252 = kotlin.TuplesKt.to("sgm", "text/SGML");
    Pair pair1253 = kotlin.TuplesKt.to("sgml", "text/SGML");
    Pair pair1254 = kotlin.TuplesKt.to("sh", "text/x-sh");
    Pair pair1255 = kotlin.TuplesKt.to("shaclc", "text/shaclc");
    Pair pair1256 = kotlin.TuplesKt.to("shar", "application/x-shar");
    Pair pair1257 = kotlin.TuplesKt.to("shc", "text/shaclc");
    Pair pair1258 = kotlin.TuplesKt.to("shex", "text/shex");
    Pair pair1259 = kotlin.TuplesKt.to("shf", "application/shf+xml");
    Pair pair1260 = kotlin.TuplesKt.to("shp", "application/x-qgis");
    // Second name for pair1259, the "shf" entry. The array runs pair1258 ("shex"), pair1261,
    // pair1260 ("shp").
    Pair pair1261 = pair1259;
    Pair pair1262 = kotlin.TuplesKt.to("shtml", "text/html");
    Pair pair1263 = kotlin.TuplesKt.to("shx", "application/x-qgis");
    Pair pair1264 = kotlin.TuplesKt.to("si", "text/vnd.wap.si");
    Pair pair1265 = kotlin.TuplesKt.to("sic", "application/vnd.wap.sic");
    Pair pair1266 = kotlin.TuplesKt.to("sid", "audio/prs.sid");
    Pair pair1267 = kotlin.TuplesKt.to("sieve", "application/sieve");
    Pair pair1268 = kotlin.TuplesKt.to("sig", "application/pgp-signature");
    Pair pair1269 = kotlin.TuplesKt.to("sik", "application/x-trash");
    Pair pair1270 = kotlin.TuplesKt.to("silo", "model/mesh");
    Pair pair1271 = kotlin.TuplesKt.to("sipa", "application/vnd.smintio.portals.archive");
    Pair pair1272 = kotlin.TuplesKt.to("sis", "application/vnd.symbian.install");
    Pair pair1273 = kotlin.TuplesKt.to("sit", "application/x-stuffit");
    Pair pair1274 = kotlin.TuplesKt.to("sitx", "application/x-stuffit");
    Pair pair1275 = kotlin.TuplesKt.to("siv", "application/sieve");
    Pair pair1276 = kotlin.TuplesKt.to("sjp", "image/vnd.sealedmedia.softseal.jpg");
    Pair pair1277 = kotlin.TuplesKt.to("sjpg", "image/vnd.sealedmedia.softseal.jpg");
    Pair pair1278 = kotlin.TuplesKt.to("skd", "application/vnd.koan");
    Pair pair1279 = kotlin.TuplesKt.to("skm", "application/vnd.koan");
    Pair pair1280 = kotlin.TuplesKt.to("skp", "application/vnd.koan");
    Pair pair1281 = kotlin.TuplesKt.to("skt", "application/vnd.koan");
    Pair pair1282 = kotlin.TuplesKt.to("sl", "text/vnd.wap.sl");
    Pair pair1283 = kotlin.TuplesKt.to("sla", "application/vnd.scribus");
    Pair pair1284 = kotlin.TuplesKt.to("slaz", "application/vnd.scribus");
    Pair pair1285 = kotlin.TuplesKt.to("slc", "application/vnd.wap.slc");
    Pair pair1286 = kotlin.TuplesKt.to("sldm", "application/vnd.ms-powerpoint.slide.macroEnabled.12");
    Pair pair1287 = kotlin.TuplesKt.to("sldx", "application/vnd.openxmlformats-officedocument.presentationml.slide");
    Pair pair1288 = kotlin.TuplesKt.to("sls", "application/route-s-tsid+xml");
    Pair pair1289 = kotlin.TuplesKt.to("slt", "application/vnd.epson.salt");
    Pair pair1290 = kotlin.TuplesKt.to("sm", "application/vnd.stepmania.stepchart");
    Pair pair1291 = kotlin.TuplesKt.to("smc", "application/vnd.nintendo.snes.rom");
    Pair pair1292 = kotlin.TuplesKt.to("smf", "audio/sp-midi");
    Pair pair1293 = kotlin.TuplesKt.to("smh", "application/vnd.sealed.mht");
    Pair pair1294 = kotlin.TuplesKt.to("smht", "application/vnd.sealed.mht");
    Pair pair1295 = kotlin.TuplesKt.to("smi", "application/smil+xml");
    Pair pair1296 = kotlin.TuplesKt.to("smil", "application/smil+xml");
    Pair pair1297 = kotlin.TuplesKt.to("smk", "video/vnd.radgamettools.smacker");
    Pair pair1298 = kotlin.TuplesKt.to("sml", "application/smil+xml");
    Pair pair1299 = kotlin.TuplesKt.to("smo", "video/vnd.sealedmedia.softseal.mov");
    Pair pair1300 = kotlin.TuplesKt.to("smov", "video/vnd.sealedmedia.softseal.mov");
    Pair pair1301 = kotlin.TuplesKt.to("smp", "audio/vnd.sealedmedia.softseal.mpeg");
    Pair pair1302 = kotlin.TuplesKt.to("smp3", "audio/vnd.sealedmedia.softseal.mpeg");
    Pair pair1303 = kotlin.TuplesKt.to("smpg", "video/vnd.sealed.mpeg1");
    Pair pair1304 = kotlin.TuplesKt.to("sms", "application/vnd.3gpp2.sms");
    Pair pair1305 = kotlin.TuplesKt.to("smv", "audio/SMV");
    Pair pair1306 = kotlin.TuplesKt.to("smzip", "application/vnd.stepmania.package");
    Pair pair1307 = kotlin.TuplesKt.to("snd", "audio/basic");
    Pair pair1308 = kotlin.TuplesKt.to("soa", "text/dns");
    Pair pair1309 = kotlin.TuplesKt.to("soc", "application/sgml-open-catalog");
    Pair pair1310 = kotlin.TuplesKt.to("sofa", "audio/sofa");
    Pair pair1311 = kotlin.TuplesKt.to("sos", "text/vnd.sosi");
    Pair pair1312 = kotlin.TuplesKt.to("spc", "chemical/x-galactic-spc");
    Pair pair1313 = kotlin.TuplesKt.to("spd", "application/vnd.sealedmedia.softseal.pdf");
    Pair pair1314 = kotlin.TuplesKt.to("spdf", "application/vnd.sealedmedia.softseal.pdf");
    Pair pair1315 = kotlin.TuplesKt.to("spdx", "text/spdx");
    Pair pair1316 = kotlin.TuplesKt.to("spdx.json", "application/spdx+json");
    Pair pair1317 = kotlin.TuplesKt.to("spf", "application/vnd.yamaha.smaf-phrase");
    Pair pair1318 = kotlin.TuplesKt.to("spl", "application/futuresplash");
    Pair pair1319 = kotlin.TuplesKt.to("spn", "image/vnd.sealed.png");
    Pair pair1320 = kotlin.TuplesKt.to("spng", "image/vnd.sealed.png");
    Pair pair1321 = kotlin.TuplesKt.to("spo", "text/vnd.in3d.spot");
    Pair pair1322 = kotlin.TuplesKt.to("spot", "text/vnd.in3d.spot");
    Pair pair1323 = kotlin.TuplesKt.to("spp", "application/scvp-vp-response");
    Pair pair1324 = kotlin.TuplesKt.to("sppt", "application/vnd.sealed.ppt");
    Pair pair1325 = kotlin.TuplesKt.to("spq", "application/scvp-vp-request");
    Pair pair1326 = kotlin.TuplesKt.to("spx", "audio/ogg");
    Pair pair1327 = kotlin.TuplesKt.to("sql", "application/sql");
    Pair pair1328 = kotlin.TuplesKt.to("sqlite", "application/vnd.sqlite3");
    Pair pair1329 = kotlin.TuplesKt.to("sqlite3", "application/vnd.sqlite3");
    Pair pair1330 = kotlin.TuplesKt.to("sr", "application/vnd.sigrok.session");
    Pair pair1331 = kotlin.TuplesKt.to("src", "application/x-wais-source");
    Pair pair1332 = kotlin.TuplesKt.to("srt", "application/x-subrip");
    Pair pair1333 = kotlin.TuplesKt.to("sru", "application/sru+xml");
    Pair pair1334 = kotlin.TuplesKt.to("srw", "image/x-samsung-srw");
    Pair pair1335 = kotlin.TuplesKt.to("srx", "application/sparql-results+xml");
    Pair pair1336 = kotlin.TuplesKt.to("sse", "application/vnd.kodak-descriptor");
    Pair pair1337 = kotlin.TuplesKt.to("ssf", "application/vnd.epson.ssf");
    Pair pair1338 = kotlin.TuplesKt.to("ssml", "application/ssml+xml");
    Pair pair1339 = kotlin.TuplesKt.to("ssv", "application/vnd.shade-save-file");
    Pair pair1340 = kotlin.TuplesKt.to("ssvc", "application/vnd.crypto-shade-file");
    Pair pair1341 = kotlin.TuplesKt.to("ssw", "video/vnd.sealed.swf");
    Pair pair1342 = kotlin.TuplesKt.to("sswf", "video/vnd.sealed.swf");
    Pair pair1343 = kotlin.TuplesKt.to("st", "application/vnd.sailingtracker.track");
    Pair pair1344 = kotlin.TuplesKt.to("stc", "application/vnd.sun.xml.calc.template");
    Pair pair1345 = kotlin.TuplesKt.to("std", "application/vnd.sun.xml.draw.template");
    Pair pair1346 = kotlin.TuplesKt.to("step", "model/step");
    Pair pair1347 = kotlin.TuplesKt.to("stf", "application/vnd.wt.stf");
    Pair pair1348 = kotlin.TuplesKt.to("sti", "application/vnd.sun.xml.impress.template");
    Pair pair1349 = kotlin.TuplesKt.to("stif", "application/vnd.sealed.tiff");
    Pair pair1350 = kotlin.TuplesKt.to("stix", "application/stix+json");
    Pair pair1351 = kotlin.TuplesKt.to("stk", "application/hyperstudio");
    Pair pair1352 = kotlin.TuplesKt.to("stl", "application/vnd.ms-pki.stl");
    Pair pair1353 = kotlin.TuplesKt.to("stml", "application/vnd.sealedmedia.softseal.html");
    Pair pair1354 = kotlin.TuplesKt.to("stp", "model/step");
    Pair pair1355 = kotlin.TuplesKt.to("stpnc", "application/p21");
    Pair pair1356 = kotlin.TuplesKt.to("stpx", "model/step+xml");
    Pair pair1357 = kotlin.TuplesKt.to("stpxz", "model/step-xml+zip");
    Pair pair1358 = kotlin.TuplesKt.to("stpz", "model/step+zip");
    Pair pair1359 = kotlin.TuplesKt.to("str", "application/vnd.pg.format");
    Pair pair1360 = kotlin.TuplesKt.to("study-inter", "application/vnd.vd-study");
    Pair pair1361 = kotlin.TuplesKt.to("stw", "application/vnd.sun.xml.writer.template");
    Pair pair1362 = kotlin.TuplesKt.to("sty", "text/x-tex");
    // Second name for pair1361, the "stw" entry. The array runs pair1360 ("study-inter"),
    // pair1363, pair1362 ("sty"). "study-inter" precedes "stw" because 'u' (117) is below 'w'
    // (119).
    Pair pair1363 = pair1361;
    Pair pair1364 = kotlin.TuplesKt.to("sus", "application/vnd.sus-calendar");
    Pair pair1365 = kotlin.TuplesKt.to("susp", "application/vnd.sus-calendar");
    Pair pair1366 = kotlin.TuplesKt.to("sv4cpio", "application/x-sv4cpio");
    Pair pair1367 = kotlin.TuplesKt.to("sv4crc", "application/x-sv4crc");
    Pair pair1368 = kotlin.TuplesKt.to("svc", "application/vnd.dvb.service");
    Pair pair1369 = kotlin.TuplesKt.to("svg", "image/svg+xml");
    Pair pair1370 = kotlin.TuplesKt.to("svgz", "image/svg+xml");
    Pair pair1371 = kotlin.TuplesKt.to("sw", "chemical/x-swissprot");
    Pair pair1372 = kotlin.TuplesKt.to("swf", "application/vnd.adobe.flash.movie");
    Pair pair1373 = kotlin.TuplesKt.to("swi", "application/vnd.aristanetworks.swi");
    Pair pair1374 = kotlin.TuplesKt.to("swidtag", "application/swid+xml");
    Pair pair1375 = kotlin.TuplesKt.to("sxc", "application/vnd.sun.xml.calc");
    Pair pair1376 = kotlin.TuplesKt.to("sxd", "application/vnd.sun.xml.draw");
    Pair pair1377 = kotlin.TuplesKt.to("sxg", "application/vnd.sun.xml.writer.global");
    Pair pair1378 = kotlin.TuplesKt.to("sxi", "application/vnd.sun.xml.impress");
    Pair pair1379 = kotlin.TuplesKt.to("sxl", "application/vnd.sealed.xls");
    Pair pair1380 = kotlin.TuplesKt.to("sxls", "application/vnd.sealed.xls");
    Pair pair1381 = kotlin.TuplesKt.to("sxm", "application/vnd.sun.xml.math");
    Pair pair1382 = kotlin.TuplesKt.to("sxw", "application/vnd.sun.xml.writer");
    Pair pair1383 = kotlin.TuplesKt.to("sy2", "application/vnd.sybyl.mol2");
    Pair pair1384 = kotlin.TuplesKt.to("syft.json", "application/vnd.syft+json");
    Pair pair1385 = kotlin.TuplesKt.to("t", "text/troff");
    // Second name for pair1384, the dotted key "syft.json". The array runs pair1383 ("sy2"),
    // pair1386, pair1385 ("t"). The whole "s" block ends before the single-letter "t" key.
    Pair pair1386 = pair1384;
    Pair pair1387 = kotlin.TuplesKt.to("tag", "text/prs.lines.tag");
    Pair pair1388 = kotlin.TuplesKt.to("taglet", "application/vnd.mynfc");
    Pair pair1389 = kotlin.TuplesKt.to("tam", "application/vnd.onepager");
    Pair pair1390 = kotlin.TuplesKt.to("tamp", "application/vnd.onepagertamp");
    Pair pair1391 = kotlin.TuplesKt.to("tamx", "application/vnd.onepagertamx");
    Pair pair1392 = kotlin.TuplesKt.to("tao", "application/vnd.tao.intent-module-archive");
    Pair pair1393 = kotlin.TuplesKt.to("tap", "image/vnd.tencent.tap");
    Pair pair1394 = kotlin.TuplesKt.to("tar", "application/x-tar");
    Pair pair1395 = kotlin.TuplesKt.to("tat", "application/vnd.onepagertat");
    Pair pair1396 = kotlin.TuplesKt.to("tatp", "application/vnd.onepagertatp");
    Pair pair1397 = kotlin.TuplesKt.to("tatx", "application/vnd.onepagertatx");
    Pair pair1398 = kotlin.TuplesKt.to("tau", "application/tamp-apex-update");
    Pair pair1399 = kotlin.TuplesKt.to("taz", "application/x-gtar-compressed");
    Pair pair1400 = kotlin.TuplesKt.to("tcap", "application/vnd.3gpp2.tcap");
    Pair pair1401 = kotlin.TuplesKt.to("tcl", "text/x-tcl");
    Pair pair1402 = kotlin.TuplesKt.to("tcu", "application/tamp-community-update");
    Pair pair1403 = kotlin.TuplesKt.to("td", "application/urc-targetdesc+xml");
    Pair pair1404 = kotlin.TuplesKt.to("teacher", "application/vnd.smart.teacher");
    Pair pair1405 = kotlin.TuplesKt.to("tei", "application/tei+xml");
    // This key holds an uppercase letter and returns the same type as "tei" and "odd". "teicorpus"
    // returns null. It sorts before "ter" because 'C' (67) is below 'r' (114).
    Pair pair1406 = kotlin.TuplesKt.to("teiCorpus", "application/tei+xml");
    Pair pair1407 = kotlin.TuplesKt.to("ter", "application/tamp-error");
    Pair pair1408 = kotlin.TuplesKt.to("tex", "text/x-tex");
    Pair pair1409 = kotlin.TuplesKt.to("texi", "application/x-texinfo");
    Pair pair1410 = kotlin.TuplesKt.to("texinfo", "application/x-texinfo");
    Pair pair1411 = kotlin.TuplesKt.to("text", "text/plain");
    // Second name for pair1410, the "texinfo" entry. The array runs pair1409 ("texi"), pair1412,
    // pair1411 ("text"). "texi" and "texinfo" share one type.
    Pair pair1412 = pair1410;
    Pair pair1413 = kotlin.TuplesKt.to("tfi", "application/thraud+xml");
    Pair pair1414 = kotlin.TuplesKt.to("tfx", "image/tiff-fx");
    Pair pair1415 = kotlin.TuplesKt.to("tgf", "chemical/x-mdl-tgf");
    Pair pair1416 = kotlin.TuplesKt.to("tgz", "application/x-gtar-compressed");
    Pair pair1417 = kotlin.TuplesKt.to("thmx", "application/vnd.ms-officetheme");
    Pair pair1418 = kotlin.TuplesKt.to("tif", "image/tiff");
    Pair pair1419 = kotlin.TuplesKt.to("tiff", "image/tiff");
    Pair pair1420 = kotlin.TuplesKt.to("tk", "text/x-tcl");
    Pair pair1421 = kotlin.TuplesKt.to("tlclient", "application/vnd.cendio.thinlinc.clientconf");
    Pair pair1422 = kotlin.TuplesKt.to("tm", "text/texmacs");
    // "tm.json" and "tm.jsonld" return the same type that plain "jsontm" returns. Three spellings
    // give one value, and only the dotted forms need the full text with the dot.
    Pair pair1423 = kotlin.TuplesKt.to("tm.json", "application/tm+json");
    Pair pair1424 = kotlin.TuplesKt.to("tm.jsonld", "application/tm+json");
    Pair pair1425 = kotlin.TuplesKt.to("tmo", "application/vnd.tmobile-livetv");
    Pair pair1426 = kotlin.TuplesKt.to("tnef", "application/vnd.ms-tnef");
    Pair pair1427 = kotlin.TuplesKt.to("tnf", "application/vnd.ms-tnef");
    Pair pair1428 = kotlin.TuplesKt.to("torrent", "application/x-bittorrent");
    Pair pair1429 = kotlin.TuplesKt.to("tpl", "application/vnd.groove-tool-template");
    Pair pair1430 = kotlin.TuplesKt.to("tpt", "application/vnd.trid.tpt");
    Pair pair1431 = kotlin.TuplesKt.to("tr", "text/troff");
    Pair pair1432 = kotlin.TuplesKt.to("tra", "application/vnd.trueapp");
    Pair pair1433 = kotlin.TuplesKt.to("tree", "application/vnd.rainstor.data");
    Pair pair1434 = kotlin.TuplesKt.to("trig", "application/trig");
    Pair pair1435 = kotlin.TuplesKt.to("ts", "video/mp2ts");
    Pair pair1436 = kotlin.TuplesKt.to("tsa", "application/tamp-sequence-adjust");
    Pair pair1437 = kotlin.TuplesKt.to("tsd", "application/timestamped-data");
    Pair pair1438 = kotlin.TuplesKt.to("tsp", "application/dsptype");
    Pair pair1439 = kotlin.TuplesKt.to("tsq", "application/timestamp-query");
    Pair pair1440 = kotlin.TuplesKt.to("tsr", "application/timestamp-reply");
    Pair pair1441 = kotlin.TuplesKt.to("tst", "application/vnd.etsi.timestamp-token");
    Pair pair1442 = kotlin.TuplesKt.to("tsv", "text/tab-separated-values");
    Pair pair1443 = kotlin.TuplesKt.to("ttc", "font/collection");
    Pair pair1444 = kotlin.TuplesKt.to("ttf", "font/ttf");
    Pair pair1445 = kotlin.TuplesKt.to("ttl", "text/turtle");
    Pair pair1446 = kotlin.TuplesKt.to("ttml", "application/ttml+xml");
    Pair pair1447 = kotlin.TuplesKt.to("tuc", "application/tamp-update-confirm");
    Pair pair1448 = kotlin.TuplesKt.to("tur", "application/tamp-update");
    Pair pair1449 = kotlin.TuplesKt.to("twd", "application/vnd.SimTech-MindMapper");
    Pair pair1450 = kotlin.TuplesKt.to("twds", "application/vnd.SimTech-MindMapper");
    Pair pair1451 = kotlin.TuplesKt.to("txd", "application/vnd.genomatix.tuxedo");
    Pair pair1452 = kotlin.TuplesKt.to("txf", "application/vnd.Mobius.TXF");
    // "txt", "text", "brf", "diff" and "po" all return the same plain-text type.
    Pair pair1453 = kotlin.TuplesKt.to("txt", "text/plain");
    Pair pair1454 = kotlin.TuplesKt.to("u3d", "model/u3d");
    Pair pair1455 = kotlin.TuplesKt.to("u8dsn", "message/global-delivery-status");
    Pair pair1456 = kotlin.TuplesKt.to("u8hdr", "message/global-headers");
    Pair pair1457 = kotlin.TuplesKt.to("u8mdn", "message/global-disposition-notification");
    Pair pair1458 = kotlin.TuplesKt.to("u8msg", "message/global");
    Pair pair1459 = kotlin.TuplesKt.to("udeb", "application/vnd.debian.binary-package");
    Pair pair1460 = kotlin.TuplesKt.to("ufd", "application/vnd.ufdl");
    Pair pair1461 = kotlin.TuplesKt.to("ufdl", "application/vnd.ufdl");
    Pair pair1462 = kotlin.TuplesKt.to("uis", "application/urc-uisocketdesc+xml");
    Pair pair1463 = kotlin.TuplesKt.to("umj", "application/vnd.umajin");
    Pair pair1464 = kotlin.TuplesKt.to("unityweb", "application/vnd.unity");
    Pair pair1465 = kotlin.TuplesKt.to("uo", "application/vnd.uoml+xml");
    Pair pair1466 = kotlin.TuplesKt.to("uoml", "application/vnd.uoml+xml");
    Pair pair1467 = kotlin.TuplesKt.to("upa", "application/vnd.hbci");
    Pair pair1468 = kotlin.TuplesKt.to("uri", "text/uri-list");
    Pair pair1469 = kotlin.TuplesKt.to("urim", "application/vnd.uri-map");
    Pair pair1470 = kotlin.TuplesKt.to("urimap", "application/vnd.uri-map");
    Pair pair1471 = kotlin.TuplesKt.to("uris", "text/uri-list");
    Pair pair1472 = kotlin.TuplesKt.to("usda", "model/vnd.usda");
    Pair pair1473 = kotlin.TuplesKt.to("usdz", "model/vnd.usdz+zip");
    Pair pair1474 = kotlin.TuplesKt.to("ustar", "application/x-ustar");
    Pair pair1475 = kotlin.TuplesKt.to("utz", "application/vnd.uiq.theme");
    Pair pair1476 = kotlin.TuplesKt.to("uva", "audio/vnd.dece.audio");
    Pair pair1477 = kotlin.TuplesKt.to("uvd", "application/vnd.dece.data");
    Pair pair1478 = kotlin.TuplesKt.to("uvf", "application/vnd.dece.data");
    // Second name for pair1466, the "uoml" entry. The array runs pair1465 ("uo"), pair1479,
    // pair1467 ("upa"). "uo" and "uoml" share one type.
    Pair pair1479 = pair1466;
    Pair pair1480 = kotlin.TuplesKt.to("uvg", "image/vnd.dece.graphic");
    // Second name for pair1452, the "txf" entry, declared among the "uv" keys. The array lists
    // pair1451 ("txd"), pair1481, pair1453 ("txt").
    Pair pair1481 = pair1452;
    Pair pair1482 = kotlin.TuplesKt.to("uvh", "video/vnd.dece.hd");
    Pair pair1483 = kotlin.TuplesKt.to("uvi", "image/vnd.dece.graphic");
    // Second name for pair1482, the "uvh" entry. The array runs pair1480 ("uvg"), pair1484,
    // pair1483 ("uvi"). "uvh" and "uvvh" share one video type.
    Pair pair1484 = pair1482;
    Pair pair1485 = kotlin.TuplesKt.to("uvm", "video/vnd.dece.mobile");
    Pair pair1486 = kotlin.TuplesKt.to("uvp", "video/vnd.dece.pd");
    Pair pair1487 = kotlin.TuplesKt.to("uvs", "video/vnd.dece.sd");
    Pair pair1488 = kotlin.TuplesKt.to("uvt", "application/vnd.dece.ttml+xml");
    Pair pair1489 = kotlin.TuplesKt.to("uvu", "video/vnd.dece.mp4");
    Pair pair1490 = kotlin.TuplesKt.to("uvv", "video/vnd.dece.video");
    Pair pair1491 = kotlin.TuplesKt.to("uvva", "audio/vnd.dece.audio");
    Pair pair1492 = kotlin.TuplesKt.to("uvvd", "application/vnd.dece.data");
    Pair pair1493 = kotlin.TuplesKt.to("uvvf", "application/vnd.dece.data");
    Pair pair1494 = kotlin.TuplesKt.to("uvvg", "image/vnd.dece.graphic");
    // Second name for pair1493, the "uvvf" entry. The array runs pair1492 ("uvvd"), pair1495,
    // pair1494 ("uvvg"). "uvvd", "uvvf", "uvd" and "uvf" share one type.
    Pair pair1495 = pair1493;
    Pair pair1496 = kotlin.TuplesKt.to("uvvh", "video/vnd.dece.hd");
    Pair pair1497 = kotlin.TuplesKt.to("uvvi", "image/vnd.dece.graphic");
    Pair pair1498 = kotlin.TuplesKt.to("uvvm", "video/vnd.dece.mobile");
    Pair pair1499 = kotlin.TuplesKt.to("uvvp", "video/vnd.dece.pd");
    Pair pair1500 = kotlin.TuplesKt.to("uvvs", "video/vnd.dece.sd");
    Pair pair1501 = kotlin.TuplesKt.to("uvvt", "application/vnd.dece.ttml+xml");
    Pair pair1502 = kotlin.TuplesKt.to("uvvu", "video/vnd.dece.mp4");
    Pair pair1503 = kotlin.TuplesKt.to("uvvv", "video/vnd.dece.video");
    Pair pair1504 = kotlin.TuplesKt.to("uvvx", "application/vnd.dece.unspecified");
    Pair pair1505 = kotlin.TuplesKt.to("uvvz", "application/vnd.dece.zip");
    Pair pair1506 = kotlin.TuplesKt.to("uvx", "application/vnd.dece.unspecified");
    Pair pair1507 = kotlin.TuplesKt.to("uvz", "application/vnd.dece.zip");
    Pair pair1508 = kotlin.TuplesKt.to("val", "chemical/x-ncbi-asn1-binary");
    Pair pair1509 = kotlin.TuplesKt.to("vbk", "audio/vnd.nortel.vbk");
    Pair pair1510 = kotlin.TuplesKt.to("vbox", "application/vnd.previewsystems.box");
    Pair pair1511 = kotlin.TuplesKt.to("vcard", "text/vcard");
    Pair pair1512 = kotlin.TuplesKt.to("vcd", "application/x-cdlink");
    Pair pair1513 = kotlin.TuplesKt.to("vcf", "text/x-vcard");
    Pair pair1514 = kotlin.TuplesKt.to("vcg", "application/vnd.groove-vcard");
    Pair pair1515 = kotlin.TuplesKt.to("vcj", "application/voucher-cms+json");
    Pair pair1516 = kotlin.TuplesKt.to("vcs", "text/x-vcalendar");
    Pair pair1517 = kotlin.TuplesKt.to("vcx", "application/vnd.vcx");
    Pair pair1518 = kotlin.TuplesKt.to("vds", "model/vnd.sap.vds");
    Pair pair1519 = kotlin.TuplesKt.to("vew", "application/vnd.lotus-approach");
    Pair pair1520 = kotlin.TuplesKt.to("vfr", "application/vnd.tml");
    Pair pair1521 = kotlin.TuplesKt.to("viaframe", "application/vnd.tml");
    Pair pair1522 = kotlin.TuplesKt.to("vis", "application/vnd.visionary");
    Pair pair1523 = kotlin.TuplesKt.to("viv", "video/vnd.vivo");
    Pair pair1524 = kotlin.TuplesKt.to("vmd", "chemical/x-vmd");
    Pair pair1525 = kotlin.TuplesKt.to("vms", "chemical/x-vamas-iso14976");
    Pair pair1526 = kotlin.TuplesKt.to("vmt", "application/vnd.valve.source.material");
    Pair pair1527 = kotlin.TuplesKt.to("vor", "application/vnd.stardivision.writer");
    Pair pair1528 = kotlin.TuplesKt.to("vpm", "multipart/voice-message");
    Pair pair1529 = kotlin.TuplesKt.to("vrm", "model/vrml");
    Pair pair1530 = kotlin.TuplesKt.to("vrml", "model/vrml");
    Pair pair1531 = kotlin.TuplesKt.to("vsc", "application/vnd.vidsoft.vidconference");
    Pair pair1532 = kotlin.TuplesKt.to("vsd", "application/vnd.visio");
    // Second name for pair1496, the "uvvh" entry. The array runs pair1494 ("uvvg"), pair1533,
    // pair1497 ("uvvi").
    Pair pair1533 = pair1496;
    Pair pair1534 = kotlin.TuplesKt.to("vsf", "application/vnd.vsf");
    Pair pair1535 = kotlin.TuplesKt.to("vss", "application/vnd.visio");
    Pair pair1536 = kotlin.TuplesKt.to("vst", "application/vnd.visio");
    Pair pair1537 = kotlin.TuplesKt.to("vsw", "application/vnd.visio");
    Pair pair1538 = kotlin.TuplesKt.to("vtf", "image/vnd.valve.source.texture");
    Pair pair1539 = kotlin.TuplesKt.to("vtnstd", "application/vnd.veritone.aion+json");
    Pair pair1540 = kotlin.TuplesKt.to("vtt", "text/vtt");
    Pair pair1541 = kotlin.TuplesKt.to("vtu", "model/vnd.vtu");
    Pair pair1542 = kotlin.TuplesKt.to("vwx", "application/vnd.vectorworks");
    Pair pair1543 = kotlin.TuplesKt.to("vxml", "application/voicexml+xml");
    Pair pair1544 = kotlin.TuplesKt.to("wad", "application/x-doom");
    Pair pair1545 = kotlin.TuplesKt.to("wadl", "application/vnd.sun.wadl+xml");
    Pair pair1546 = kotlin.TuplesKt.to("wafl", "application/vnd.wasmflow.wafl");
    Pair pair1547 = kotlin.TuplesKt.to("wasm", "application/wasm");
    Pair pair1548 = kotlin.TuplesKt.to("wav", "audio/x-wav");
    Pair pair1549 = kotlin.TuplesKt.to("wax", "audio/x-ms-wax");
    Pair pair1550 = kotlin.TuplesKt.to("wbmp", "image/vnd.wap.wbmp");
    Pair pair1551 = kotlin.TuplesKt.to("wbs", "application/vnd.criticaltools.wbs+xml");
    Pair pair1552 = kotlin.TuplesKt.to("wbxml", "application/vnd.wap.wbxml");
    Pair pair1553 = kotlin.TuplesKt.to("wcm", "application/vnd.ms-works");
    Pair pair1554 = kotlin.TuplesKt.to("wdb", "application/vnd.ms-works");
    // Second name for pair1534, the "vsf" entry. The array runs pair1532 ("vsd"), pair1555,
    // pair1535 ("vss"). "vsd", "vss", "vst" and "vsw" share one type, and "vsf" has its own.
    Pair pair1555 = pair1534;
    Pair pair1556 = kotlin.TuplesKt.to("webarchive", "application/x-webarchive");
    Pair pair1557 = kotlin.TuplesKt.to("webarchivexml", "application/x-webarchive-xml");
    Pair pair1558 = kotlin.TuplesKt.to("webm", "video/webm");
    Pair pair1559 = kotlin.TuplesKt.to("webmanifest", "application/manifest+json");
    Pair pair1560 = kotlin.TuplesKt.to("webp", "image/webp");
    Pair pair1561 = kotlin.TuplesKt.to("wg", "application/vnd.pmi.widget");
    Pair pair1562 = kotlin.TuplesKt.to("wgsl", "text/wgsl");
    Pair pair1563 = kotlin.TuplesKt.to("wgt", "application/widget");
    Pair pair1564 = kotlin.TuplesKt.to("wif", "application/watcherinfo+xml");
    Pair pair1565 = kotlin.TuplesKt.to("win", "model/vnd.gdl");
    Pair pair1566 = kotlin.TuplesKt.to("wk", "application/x-123");
    Pair pair1567 = kotlin.TuplesKt.to("wk1", "application/vnd.lotus-1-2-3");
    Pair pair1568 = kotlin.TuplesKt.to("wk3", "application/vnd.lotus-1-2-3");
    Pair pair1569 = kotlin.TuplesKt.to("wk4", "application/vnd.lotus-1-2-3");
    Pair pair1570 = kotlin.TuplesKt.to("wks", "application/vnd.ms-works");
    // Second name for pair1569, the "wk4" entry. The array runs pair1568 ("wk3"), pair1571,
    // pair1570 ("wks"). "wk1", "wk3" and "wk4" share the type stored for "123", while "wk" returns
    // a different one.
    Pair pair1571 = pair1569;
    Pair pair1572 = kotlin.TuplesKt.to("wlnk", "application/link-format");
    Pair pair1573 = kotlin.TuplesKt.to("wm", "video/x-ms-wm");
    Pair pair1574 = kotlin.TuplesKt.to("wma", "audio/x-ms-wma");
    Pair pair1575 = kotlin.TuplesKt.to("wmc", "application/vnd.wmc");
    Pair pair1576 = kotlin.TuplesKt.to("wmd", "application/x-ms-wmd");
    Pair pair1577 = kotlin.TuplesKt.to("wmf", "image/wmf");
    Pair pair1578 = kotlin.TuplesKt.to("wml", "text/vnd.wap.wml");
    Pair pair1579 = kotlin.TuplesKt.to("wmlc", "application/vnd.wap.wmlc");
    Pair pair1580 = kotlin.TuplesKt.to("wmls", "text/vnd.wap.wmlscript");
    Pair pair1581 = kotlin.TuplesKt.to("wmlsc", "application/vnd.wap.wmlscriptc");
    Pair pair1582 = kotlin.TuplesKt.to("wmv", "video/x-ms-wmv");
    Pair pair1583 = kotlin.TuplesKt.to("wmx", "video/x-ms-wmx");
    Pair pair1584 = kotlin.TuplesKt.to("wmz", "application/x-ms-wmz");
    Pair pair1585 = kotlin.TuplesKt.to("woff", "font/woff");
    Pair pair1586 = kotlin.TuplesKt.to("woff2", "font/woff2");
    Pair pair1587 = kotlin.TuplesKt.to("wpd", "application/vnd.wordperfect");
    Pair pair1588 = kotlin.TuplesKt.to("wpl", "application/vnd.ms-wpl");
    Pair pair1589 = kotlin.TuplesKt.to("wps", "application/vnd.ms-works");
    Pair pair1590 = kotlin.TuplesKt.to("wqd", "application/vnd.wqd");
    Pair pair1591 = kotlin.TuplesKt.to("wrf", "video/x-webex");
    Pair pair1592 = kotlin.TuplesKt.to("wrl", "model/vrml");
    Pair pair1593 = kotlin.TuplesKt.to("wsc", "application/vnd.wfa.wsc");
    Pair pair1594 = kotlin.TuplesKt.to("wsdl", "application/wsdl+xml");
    Pair pair1595 = kotlin.TuplesKt.to("wspolicy", "application/wspolicy+xml");
    Pair pair1596 = kotlin.TuplesKt.to("wtb", "application/vnd.webturbo");
    Pair pair1597 = kotlin.TuplesKt.to("wv", "application/vnd.wv.csp+wbxml");
    Pair pair1598 = kotlin.TuplesKt.to("wvx", "video/x-ms-wvx");
    Pair pair1599 = kotlin.TuplesKt.to("wz", "application/x-wingz");
    Pair pair1600 = kotlin.TuplesKt.to("x3d", "model/x3d+xml");
    Pair pair1601 = kotlin.TuplesKt.to("x3db", "model/x3d+fastinfoset");
    Pair pair1602 = kotlin.TuplesKt.to("x3dv", "model/x3d-vrml");
    Pair pair1603 = kotlin.TuplesKt.to("x3dvz", "model/x3d-vrml");
    Pair pair1604 = kotlin.TuplesKt.to("x3dz", "model/x3d+xml");
    Pair pair1605 = kotlin.TuplesKt.to("x_b", "model/vnd.parasolid.transmit.binary");
    Pair pair1606 = kotlin.TuplesKt.to("x_t", "model/vnd.parasolid.transmit.text");
    Pair pair1607 = kotlin.TuplesKt.to("xar", "application/vnd.xara");
    Pair pair1608 = kotlin.TuplesKt.to("xav", "application/xcap-att+xml");
    Pair pair1609 = kotlin.TuplesKt.to("xbd", "application/vnd.fujixerox.docuworks.binder");
    Pair pair1610 = kotlin.TuplesKt.to("xbm", "image/x-xbitmap");
    Pair pair1611 = kotlin.TuplesKt.to("xca", "application/xcap-caps+xml");
    Pair pair1612 = kotlin.TuplesKt.to("xcf", "image/x-xcf");
    Pair pair1613 = kotlin.TuplesKt.to("xcos", "application/x-scilab-xcos");
    Pair pair1614 = kotlin.TuplesKt.to("xcs", "application/calendar+xml");
    Pair pair1615 = kotlin.TuplesKt.to("xct", "application/vnd.fujixerox.docuworks.container");
    Pair pair1616 = kotlin.TuplesKt.to("xdd", "application/bacnet-xdd+zip");
    Pair pair1617 = kotlin.TuplesKt.to("xdf", "application/xcap-diff+xml");
    Pair pair1618 = kotlin.TuplesKt.to("xdm", "application/vnd.syncml.dm+xml");
    Pair pair1619 = kotlin.TuplesKt.to("xdp", "application/vnd.adobe.xdp+xml");
    Pair pair1620 = kotlin.TuplesKt.to("xdssc", "application/dssc+xml");
    Pair pair1621 = kotlin.TuplesKt.to("xdw", "application/vnd.fujixerox.docuworks");
    Pair pair1622 = kotlin.TuplesKt.to("xel", "application/xcap-el+xml");
    Pair pair1623 = kotlin.TuplesKt.to("xer", "application/xcap-error+xml");
    Pair pair1624 = kotlin.TuplesKt.to("xfd", "application/vnd.xfdl");
    Pair pair1625 = kotlin.TuplesKt.to("xfdf", "application/xfdf");
    Pair pair1626 = kotlin.TuplesKt.to("xfdl", "application/vnd.xfdl");
    Pair pair1627 = kotlin.TuplesKt.to("xhe", "audio/usac");
    Pair pair1628 = kotlin.TuplesKt.to("xht", "application/xhtml+xml");
    Pair pair1629 = kotlin.TuplesKt.to("xhtm", "application/xhtml+xml");
    Pair pair1630 = kotlin.TuplesKt.to("xhtml", "application/xhtml+xml");
    Pair pair1631 = kotlin.TuplesKt.to("xhvml", "application/xv+xml");
    // Second name for pair1588, the "wpl" entry. The array runs pair1587 ("wpd"), pair1632,
    // pair1589 ("wps").
    Pair pair1632 = pair1588;
    Pair pair1633 = kotlin.TuplesKt.to("xif", "image/vnd.xiff");
    Pair pair1634 = kotlin.TuplesKt.to("xla", "application/vnd.ms-excel");
    // Second name for pair1564, the "wif" entry. The array runs pair1563 ("wgt"), pair1635,
    // pair1565 ("win").
    Pair pair1635 = pair1564;
    Pair pair1636 = kotlin.TuplesKt.to("xlam", "application/vnd.ms-excel.addin.macroEnabled.12");
    Pair pair1637 = kotlin.TuplesKt.to("xlc", "application/vnd.ms-excel");
    // Second name for pair1636, the "xlam" entry. The array runs pair1634 ("xla"), pair1638,
    // pair1637 ("xlc").
    Pair pair1638 = pair1636;
    Pair pair1639 = kotlin.TuplesKt.to("xlf", "application/xliff+xml");
    Pair pair1640 = kotlin.TuplesKt.to("xlim", "application/vnd.xmpie.xlim");
    Pair pair1641 = kotlin.TuplesKt.to("xlm", "application/vnd.ms-excel");
    Pair pair1642 = kotlin.TuplesKt.to("xls", "application/vnd.ms-excel");
    // Second name for pair1640, the "xlim" entry. The array runs pair1639 ("xlf"), pair1643,
    // pair1641 ("xlm").
    Pair pair1643 = pair1640;
    Pair pair1644 = kotlin.TuplesKt.to("xlsb", "application/vnd.ms-excel.sheet.binary.macroEnabled.12");
    Pair pair1645 = kotlin.TuplesKt.to("xlsm", "application/vnd.ms-excel.sheet.macroEnabled.12");
    Pair pair1646 = kotlin.TuplesKt.to("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    Pair pair1647 = kotlin.TuplesKt.to("xlt", "application/vnd.ms-excel");
    // Second name for pair1646, the "xlsx" entry. The array runs pair1645 ("xlsm"), pair1648,
    // pair1647 ("xlt").
    Pair pair1648 = pair1646;
    Pair pair1649 = kotlin.TuplesKt.to("xltm", "application/vnd.ms-excel.template.macroEnabled.12");
    Pair pair1650 = kotlin.TuplesKt.to("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
    Pair pair1651 = kotlin.TuplesKt.to("xlw", "application/vnd.ms-excel");
    Pair pair1652 = kotlin.TuplesKt.to("xmf", "audio/midi");
    Pair pair1653 = kotlin.TuplesKt.to("xml", "text/xml");
    Pair pair1654 = kotlin.TuplesKt.to("xmls", "application/dskpp+xml");
    // Like "x_b" and "fe_launch", this key needs its underscore. "xmt_bin" and "x_b" return the
    // same model type, and "xmt_txt" and "x_t" return the text counterpart.
    Pair pair1655 = kotlin.TuplesKt.to("xmt_bin", "model/vnd.parasolid.transmit.binary");
    Pair pair1656 = kotlin.TuplesKt.to("xmt_txt", "model/vnd.parasolid.transmit.text");
    Pair pair1657 = kotlin.TuplesKt.to("xns", "application/xcap-ns+xml");
    Pair pair1658 = kotlin.TuplesKt.to("xo", "application/vnd.olpc-sugar");
    Pair pair1659 = kotlin.TuplesKt.to("xodp", "application/vnd.collabio.xodocuments.presentation");
    Pair pair1660 = kotlin.TuplesKt.to("xods", "application/vnd.collabio.xodocuments.spreadsheet");
    Pair pair1661 = kotlin.TuplesKt.to("xodt", "application/vnd.collabio.xodocuments.document");
    Pair pair1662 = kotlin.TuplesKt.to("xop", "application/xop+xml");
    Pair pair1663 = kotlin.TuplesKt.to("xotp", "application/vnd.collabio.xodocuments.presentation-template");
    Pair pair1664 = kotlin.TuplesKt.to("xots", "application/vnd.collabio.xodocuments.spreadsheet-template");
    Pair pair1665 = kotlin.TuplesKt.to("xott", "application/vnd.collabio.xodocuments.document-template");
    Pair pair1666 = kotlin.TuplesKt.to("xpak", "application/vnd.gentoo.xpak");
    Pair pair1667 = kotlin.TuplesKt.to("xpi", "application/x-xpinstall");
    Pair pair1668 = kotlin.TuplesKt.to("xpm", "image/x-xpixmap");
    Pair pair1669 = kotlin.TuplesKt.to("xpr", "application/vnd.is-xpr");
    Pair pair1670 = kotlin.TuplesKt.to("xps", "application/vnd.ms-xpsdocument");
    Pair pair1671 = kotlin.TuplesKt.to("xpw", "application/vnd.intercon.formnet");
    Pair pair1672 = kotlin.TuplesKt.to("xpx", "application/vnd.intercon.formnet");
    Pair pair1673 = kotlin.TuplesKt.to("xsf", "application/prs.xsf+xml");
    Pair pair1674 = kotlin.TuplesKt.to("xsl", "application/xslt+xml");
    Pair pair1675 = kotlin.TuplesKt.to("xslt", "application/xslt+xml");
    Pair pair1676 = kotlin.TuplesKt.to("xsm", "application/vnd.syncml+xml");
    Pair pair1677 = kotlin.TuplesKt.to("xspf", "application/xspf+xml");
    Pair pair1678 = kotlin.TuplesKt.to("xtel", "chemical/x-xtel");
    Pair pair1679 = kotlin.TuplesKt.to("xul", "application/vnd.mozilla.xul+xml");
    Pair pair1680 = kotlin.TuplesKt.to("xvm", "application/xv+xml");
    Pair pair1681 = kotlin.TuplesKt.to("xvml", "application/xv+xml");
    Pair pair1682 = kotlin.TuplesKt.to("xwd", "image/x-xwindowdump");
    Pair pair1683 = kotlin.TuplesKt.to("xyz", "chemical/x-xyz");
    Pair pair1684 = kotlin.TuplesKt.to("xyze", "image/vnd.radiance");
    Pair pair1685 = kotlin.TuplesKt.to("xz", "application/x-xz");
    Pair pair1686 = kotlin.TuplesKt.to("yaml", "application/yaml");
    Pair pair1687 = kotlin.TuplesKt.to("yang", "application/yang");
    Pair pair1688 = kotlin.TuplesKt.to("yin", "application/yin+xml");
    Pair pair1689 = kotlin.TuplesKt.to("yme", "application/vnd.yaoweme");
    // "yml" and "yaml" return the same type string, so either spelling gives an equal result.
    Pair pair1690 = kotlin.TuplesKt.to("yml", "application/yaml");
    Pair pair1691 = kotlin.TuplesKt.to("yt", "video/vnd.youtube.yt");
    Pair pair1692 = kotlin.TuplesKt.to("zaz", "application/vnd.zzazz.deck+xml");
    Pair pair1693 = kotlin.TuplesKt.to("zfc", "application/vnd.filmit.zfc");
    Pair pair1694 = kotlin.TuplesKt.to("zfo", "application/vnd.software602.filler.form-xml-zip");
    Pair pair1695 = kotlin.TuplesKt.to("zip", "application/zip");
    Pair pair1696 = kotlin.TuplesKt.to("zir", "application/vnd.zul");
    Pair pair1697 = kotlin.TuplesKt.to("zirz", "application/vnd.zul");
    Pair pair1698 = kotlin.TuplesKt.to("zmm", "application/vnd.HandHeld-Entertainment+xml");
    Pair pair1699 = kotlin.TuplesKt.to("zmt", "chemical/x-mopac-input");
    Pair pair1700 = kotlin.TuplesKt.to("zone", "text/dns");
    Pair pair1701 = kotlin.TuplesKt.to("zst", "application/zstd");
    // The last declared key. Together with "%", "bak", "old" and "sik", it shares one type string,
    // and like "%" it matches only a lookup of exactly that character.
    Pair pair1702 = kotlin.TuplesKt.to("~", "application/x-trash");
    // Second name for pair1702, the "~" entry and the array's final element. '~' has character
    // code 126, above every lowercase letter ('z' is 122), so it follows "zst". It is the last
    // entry when the map is iterated.
    Pair pair1703 = pair1702;
    // Holds references only, so the second-name variables above put the very same Pair objects
    // into the array as the names they copy. The order of elements is the order mapOf inserts
    // them, and therefore the map's iteration order. If a key were ever listed twice, the later
    // element's value would overwrite the earlier one without error. The element type is the raw
    // Pair, so nothing checks that first and second are Strings.
    Pair[] pairs = new Pair[]{
        pair154, pair147, pair145, pair142, pair134, pair131, pair58, pair53, pair37, pair35,
        pair12, pair11, pair25, pair14, pair15, pair16, pair17, pair18, pair19, pair20,
        pair21, pair22, pair23, pair24, pair26, pair27, pair28, pair29, pair30, pair31,
        pair32, pair33, pair34, pair36, pair38, pair39, pair40, pair41, pair42, pair43,
        pair44, pair45, pair46, pair50, pair48, pair49, pair51, pair52, pair54, pair55,
        pair56, pair57, pair59, pair60, pair61, pair62, pair63, pair64, pair65, pair66,
        pair67, pair68, pair69, pair70, pair71, pair72, pair73, pair74, pair75, pair76,
        pair77, pair78, pair79, pair80, pair81, pair82, pair83, pair84, pair85, pair86,
        pair87, pair88, pair123, pair92, pair91, pair93, pair94, pair95, pair96, pair97,
        pair98, pair99, pair100, pair101, pair102, pair103, pair104, pair105, pair106, pair107,
        pair108, pair109, pair110, pair111, pair112, pair113, pair114, pair115, pair116, pair119,
        pair118, pair120, pair121, pair122, pair124, pair125, pair126, pair127, pair128, pair129,
        pair130, pair132, pair133, pair135, pair136, pair137, pair138, pair139, pair140, pair141,
        pair143, pair144, pair146, pair148, pair149, pair150, pair151, pair152, pair153, pair155,
        pair156, pair157, pair158, pair159, pair160, pair161, pair162, pair163, pair164, pair165,
        pair166, pair167, pair168, pair169, pair170, pair171, pair172, pair175, pair174, pair176,
        pair177, pair180, pair179, pair181, pair182, pair183, pair184, pair185, pair186, pair187,
        pair188, pair189, pair190, pair191, pair192, pair193, pair194, pair195, pair196, pair197,
        pair198, pair199, pair200, pair201, pair202, pair203, pair204, pair205, pair206, pair207,
        pair208, pair209, pair210, pair211, pair212, pair213, pair214, pair215, pair216, pair217,
        pair218, pair219, pair220, pair221, pair222, pair223, pair224, pair225, pair226, pair229,
        pair228, pair230, pair231, pair232, pair233, pair234, pair237, pair236, pair238, pair239,
        pair240, pair241, pair242, pair243, pair244, pair245, pair246, pair247, pair248, pair249,
        pair250, pair251, pair252, pair253, pair254, pair255, pair256, pair285, pair258, pair259,
        pair260, pair261, pair262, pair263, pair264, pair265, pair266, pair267, pair268, pair281,
        pair270, pair271, pair272, pair273, pair274, pair275, pair276, pair277, pair278, pair279,
        pair280, pair282, pair283, pair284, pair289, pair287, pair288, pair290, pair291, pair292,
        pair295, pair294, pair296, pair299, pair298, pair300, pair301, pair302, pair303, pair304,
        pair305, pair306, pair309, pair308, pair310, pair313, pair312, pair314, pair315, pair316,
        pair317, pair318, pair319, pair320, pair321, pair322, pair323, pair324, pair325, pair326,
        pair327, pair328, pair329, pair330, pair331, pair332, pair333, pair334, pair335, pair336,
        pair337, pair338, pair339, pair340, pair341, pair342, pair343, pair344, pair345, pair385,
        pair347, pair348, pair349, pair350, pair351, pair352, pair353, pair354, pair355, pair356,
        pair357, pair358, pair359, pair360, pair361, pair362, pair363, pair364, pair365, pair366,
        pair367, pair368, pair371, pair370, pair372, pair373, pair374, pair381, pair376, pair377,
        pair378, pair379, pair380, pair382, pair383, pair384, pair386, pair387, pair388, pair389,
        pair390, pair391, pair392, pair393, pair406, pair395, pair396, pair397, pair398, pair399,
        pair400, pair401, pair402, pair403, pair404, pair405, pair407, pair408, pair409, pair410,
        pair411, pair412, pair413, pair414, pair415, pair416, pair417, pair418, pair419, pair420,
        pair421, pair422, pair423, pair424, pair425, pair426, pair427, pair428, pair429, pair430,
        pair431, pair432, pair435, pair434, pair436, pair440, pair438, pair439, pair441, pair442,
        pair443, pair456, pair445, pair446, pair447, pair448, pair449, pair450, pair451, pair452,
        pair453, pair454, pair455, pair457, pair458, pair459, pair460, pair461, pair464, pair463,
        pair465, pair466, pair467, pair468, pair469, pair470, pair471, pair472, pair473, pair474,
        pair475, pair476, pair477, pair478, pair501, pair480, pair481, pair482, pair483, pair484,
        pair485, pair486, pair487, pair488, pair489, pair490, pair491, pair492, pair493, pair494,
        pair495, pair496, pair497, pair498, pair499, pair500, pair502, pair503, pair504, pair505,
        pair506, pair507, pair508, pair509, pair510, pair511, pair512, pair516, pair514, pair515,
        pair517, pair518, pair519, pair520, pair521, pair522, pair523, pair524, pair525, pair528,
        pair527, pair529, pair530, pair531, pair532, pair535, pair534, pair536, pair537, pair538,
        pair539, pair540, pair541, pair542, pair543, pair544, pair545, pair546, pair547, pair548,
        pair549, pair562, pair551, pair552, pair553, pair554, pair555, pair556, pair557, pair558,
        pair559, pair560, pair561, pair563, pair808, pair565, pair566, pair567, pair568, pair569,
        pair570, pair573, pair572, pair574, pair575, pair576, pair577, pair578, pair579, pair580,
        pair581, pair582, pair583, pair584, pair585, pair586, pair587, pair588, pair589, pair590,
        pair591, pair592, pair732, pair594, pair595, pair596, pair597, pair598, pair599, pair600,
        pair603, pair602, pair604, pair605, pair606, pair607, pair608, pair609, pair610, pair611,
        pair612, pair622, pair614, pair615, pair616, pair617, pair618, pair619, pair620, pair621,
        pair623, pair624, pair625, pair626, pair627, pair628, pair629, pair630, pair634, pair632,
        pair633, pair651, pair636, pair637, pair638, pair639, pair640, pair641, pair642, pair645,
        pair644, pair646, pair647, pair648, pair649, pair650, pair652, pair653, pair654, pair655,
        pair656, pair657, pair658, pair659, pair660, pair661, pair664, pair663, pair665, pair666,
        pair667, pair668, pair669, pair670, pair671, pair672, pair673, pair676, pair675, pair677,
        pair678, pair679, pair680, pair681, pair682, pair683, pair684, pair685, pair686, pair687,
        pair688, pair689, pair690, pair691, pair692, pair693, pair694, pair695, pair696, pair697,
        pair698, pair699, pair700, pair701, pair702, pair703, pair704, pair705, pair706, pair711,
        pair708, pair709, pair710, pair712, pair713, pair714, pair715, pair716, pair717, pair718,
        pair719, pair722, pair721, pair723, pair724, pair725, pair726, pair727, pair728, pair729,
        pair730, pair731, pair735, pair734, pair738, pair737, pair739, pair740, pair741, pair742,
        pair743, pair746, pair745, pair747, pair750, pair749, pair751, pair752, pair753, pair754,
        pair776, pair756, pair757, pair758, pair759, pair760, pair761, pair762, pair763, pair764,
        pair765, pair766, pair767, pair768, pair769, pair770, pair771, pair772, pair773, pair774,
        pair775, pair777, pair778, pair779, pair780, pair781, pair782, pair783, pair784, pair785,
        pair786, pair787, pair788, pair794, pair790, pair791, pair792, pair793, pair795, pair796,
        pair797, pair798, pair799, pair800, pair801, pair802, pair803, pair804, pair805, pair806,
        pair807, pair809, pair810, pair813, pair812, pair814, pair815, pair816, pair817, pair818,
        pair823, pair820, pair821, pair822, pair831, pair825, pair826, pair827, pair828, pair829,
        pair830, pair832, pair840, pair834, pair835, pair836, pair837, pair838, pair839, pair950,
        pair842, pair900, pair844, pair847, pair846, pair848, pair849, pair850, pair851, pair873,
        pair853, pair854, pair855, pair856, pair857, pair858, pair859, pair860, pair861, pair862,
        pair863, pair864, pair867, pair866, pair868, pair871, pair870, pair872, pair891, pair875,
        pair876, pair877, pair878, pair879, pair880, pair881, pair882, pair883, pair884, pair887,
        pair886, pair888, pair889, pair890, pair892, pair893, pair894, pair895, pair896, pair897,
        pair898, pair899, pair901, pair902, pair903, pair904, pair905, pair906, pair907, pair908,
        pair909, pair910, pair911, pair912, pair913, pair914, pair922, pair916, pair917, pair918,
        pair919, pair920, pair921, pair939, pair924, pair925, pair926, pair927, pair928, pair929,
        pair930, pair931, pair932, pair933, pair934, pair935, pair936, pair937, pair938, pair940,
        pair941, pair942, pair943, pair944, pair945, pair946, pair947, pair948, pair949, pair953,
        pair952, pair954, pair955, pair956, pair957, pair958, pair959, pair960, pair961, pair962,
        pair965, pair964, pair966, pair967, pair968, pair998, pair970, pair971, pair972, pair973,
        pair974, pair975, pair976, pair977, pair978, pair979, pair980, pair981, pair982, pair983,
        pair984, pair985, pair986, pair987, pair988, pair989, pair990, pair991, pair994, pair993,
        pair995, pair996, pair997, pair999, pair1015, pair1001, pair1002, pair1003, pair1004, pair1005,
        pair1006, pair1007, pair1008, pair1009, pair1010, pair1011, pair1012, pair1013, pair1014, pair1016,
        pair1017, pair1018, pair1019, pair1020, pair1021, pair1022, pair1056, pair1024, pair1025, pair1026,
        pair1027, pair1028, pair1029, pair1030, pair1031, pair1032, pair1033, pair1053, pair1035, pair1036,
        pair1037, pair1038, pair1039, pair1040, pair1041, pair1042, pair1043, pair1044, pair1045, pair1046,
        pair1047, pair1048, pair1049, pair1050, pair1051, pair1052, pair1054, pair1055, pair1057, pair1058,
        pair1059, pair1060, pair1061, pair1064, pair1063, pair1065, pair1122, pair1067, pair1068, pair1069,
        pair1070, pair1071, pair1072, pair1073, pair1074, pair1075, pair1076, pair1077, pair1078, pair1079,
        pair1080, pair1081, pair1108, pair1083, pair1084, pair1085, pair1086, pair1087, pair1088, pair1089,
        pair1090, pair1091, pair1092, pair1093, pair1094, pair1095, pair1096, pair1097, pair1098, pair1099,
        pair1100, pair1101, pair1102, pair1103, pair1104, pair1105, pair1106, pair1107, pair1109, pair1110,
        pair1111, pair1112, pair1113, pair1114, pair1115, pair1116, pair1117, pair1118, pair1119, pair1120,
        pair1121, pair1125, pair1124, pair1126, pair1127, pair1128, pair1129, pair1130, pair1131, pair1132,
        pair1133, pair1134, pair1135, pair1136, pair1137, pair1138, pair1144, pair1140, pair1141, pair1142,
        pair1143, pair1145, pair1146, pair1147, pair1148, pair1149, pair1157, pair1151, pair1152, pair1153,
        pair1154, pair1155, pair1156, pair1158, pair1159, pair1160, pair1161, pair1162, pair1163, pair1164,
        pair1165, pair1168, pair1167, pair1169, pair1170, pair1171, pair1172, pair1173, pair1174, pair1175,
        pair1176, pair1177, pair1178, pair1179, pair1180, pair1181, pair1182, pair1183, pair1184, pair1185,
        pair1186, pair1187, pair1188, pair1189, pair1190, pair1191, pair1192, pair1193, pair1194, pair1195,
        pair1196, pair1197, pair1198, pair1199, pair1200, pair1201, pair1202, pair1203, pair1204, pair1205,
        pair1206, pair1207, pair1208, pair1209, pair1210, pair1211, pair1212, pair1213, pair1214, pair1215,
        pair1216, pair1217, pair1218, pair1219, pair1220, pair1221, pair1222, pair1223, pair1224, pair1225,
        pair1226, pair1227, pair1228, pair1229, pair1230, pair1231, pair1232, pair1233, pair1234, pair1235,
        pair1236, pair1237, pair1238, pair1239, pair1240, pair1241, pair1242, pair1243, pair1244, pair1245,
        pair1246, pair1247, pair1248, pair1249, pair1250, pair1251, pair1252, pair1253, pair1254, pair1255,
        pair1256, pair1257, pair1258, pair1261, pair1260, pair1262, pair1263, pair1264, pair1265, pair1266,
        pair1267, pair1268, pair1269, pair1270, pair1271, pair1272, pair1273, pair1274, pair1275, pair1276,
        pair1277, pair1278, pair1279, pair1280, pair1281, pair1282, pair1283, pair1284, pair1285, pair1286,
        pair1287, pair1288, pair1289, pair1290, pair1291, pair1292, pair1293, pair1294, pair1295, pair1296,
        pair1297, pair1298, pair1299, pair1300, pair1301, pair1302, pair1303, pair1304, pair1305, pair1306,
        pair1307, pair1308, pair1309, pair1310, pair1311, pair1312, pair1313, pair1314, pair1315, pair1316,
        pair1317, pair1318, pair1319, pair1320, pair1321, pair1322, pair1323, pair1324, pair1325, pair1326,
        pair1327, pair1328, pair1329, pair1330, pair1331, pair1332, pair1333, pair1334, pair1335, pair1336,
        pair1337, pair1338, pair1339, pair1340, pair1341, pair1342, pair1343, pair1344, pair1345, pair1346,
        pair1347, pair1348, pair1349, pair1350, pair1351, pair1352, pair1353, pair1354, pair1355, pair1356,
        pair1357, pair1358, pair1359, pair1360, pair1363, pair1362, pair1364, pair1365, pair1366, pair1367,
        pair1368, pair1369, pair1370, pair1371, pair1372, pair1373, pair1374, pair1375, pair1376, pair1377,
        pair1378, pair1379, pair1380, pair1381, pair1382, pair1383, pair1386, pair1385, pair1387, pair1388,
        pair1389, pair1390, pair1391, pair1392, pair1393, pair1394, pair1395, pair1396, pair1397, pair1398,
        pair1399, pair1400, pair1401, pair1402, pair1403, pair1404, pair1405, pair1406, pair1407, pair1408,
        pair1409, pair1412, pair1411, pair1413, pair1414, pair1415, pair1416, pair1417, pair1418, pair1419,
        pair1420, pair1421, pair1422, pair1423, pair1424, pair1425, pair1426, pair1427, pair1428, pair1429,
        pair1430, pair1431, pair1432, pair1433, pair1434, pair1435, pair1436, pair1437, pair1438, pair1439,
        pair1440, pair1441, pair1442, pair1443, pair1444, pair1445, pair1446, pair1447, pair1448, pair1449,
        pair1450, pair1451, pair1481, pair1453, pair1454, pair1455, pair1456, pair1457, pair1458, pair1459,
        pair1460, pair1461, pair1462, pair1463, pair1464, pair1465, pair1479, pair1467, pair1468, pair1469,
        pair1470, pair1471, pair1472, pair1473, pair1474, pair1475, pair1476, pair1477, pair1478, pair1480,
        pair1484, pair1483, pair1485, pair1486, pair1487, pair1488, pair1489, pair1490, pair1491, pair1492,
        pair1495, pair1494, pair1533, pair1497, pair1498, pair1499, pair1500, pair1501, pair1502, pair1503,
        pair1504, pair1505, pair1506, pair1507, pair1508, pair1509, pair1510, pair1511, pair1512, pair1513,
        pair1514, pair1515, pair1516, pair1517, pair1518, pair1519, pair1520, pair1521, pair1522, pair1523,
        pair1524, pair1525, pair1526, pair1527, pair1528, pair1529, pair1530, pair1531, pair1532, pair1555,
        pair1535, pair1536, pair1537, pair1538, pair1539, pair1540, pair1541, pair1542, pair1543, pair1544,
        pair1545, pair1546, pair1547, pair1548, pair1549, pair1550, pair1551, pair1552, pair1553, pair1554,
        pair1556, pair1557, pair1558, pair1559, pair1560, pair1561, pair1562, pair1563, pair1635, pair1565,
        pair1566, pair1567, pair1568, pair1571, pair1570, pair1572, pair1573, pair1574, pair1575, pair1576,
        pair1577, pair1578, pair1579, pair1580, pair1581, pair1582, pair1583, pair1584, pair1585, pair1586,
        pair1587, pair1632, pair1589, pair1590, pair1591, pair1592, pair1593, pair1594, pair1595, pair1596,
        pair1597, pair1598, pair1599, pair1600, pair1601, pair1602, pair1603, pair1604, pair1605, pair1606,
        pair1607, pair1608, pair1609, pair1610, pair1611, pair1612, pair1613, pair1614, pair1615, pair1616,
        pair1617, pair1618, pair1619, pair1620, pair1621, pair1622, pair1623, pair1624, pair1625, pair1626,
        pair1627, pair1628, pair1629, pair1630, pair1631, pair1633, pair1634, pair1638, pair1637, pair1639,
        pair1643, pair1641, pair1642, pair1644, pair1645, pair1648, pair1647, pair1649, pair1650, pair1651,
        pair1652, pair1653, pair1654, pair1655, pair1656, pair1657, pair1658, pair1659, pair1660, pair1661,
        pair1662, pair1663, pair1664, pair1665, pair1666, pair1667, pair1668, pair1669, pair1670, pair1671,
        pair1672, pair1673, pair1674, pair1675, pair1676, pair1677, pair1678, pair1679, pair1680, pair1681,
        pair1682, pair1683, pair1684, pair1685, pair1686, pair1687, pair1688, pair1689, pair1690, pair1691,
        pair1692, pair1693, pair1694, pair1695, pair1696, pair1697, pair1698, pair1699, pair1700, pair1701,
        pair1703};
    // mapOf receives the array as its vararg parameter and copies the pairs into a new
    // insertion-ordered map. This assignment is the only write to the final field, and it happens
    // once. The field's raw Map type means get returns Object, so callers cast the result to
    // String. A key that is absent, differently cased or has a leading dot yields null.
    mimeTypesByExtension = MapsKt.mapOf(pairs);
  }
}
