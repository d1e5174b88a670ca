package mnemonic

import java.security.MessageDigest

/**
 * Turns a PSSD password (the 6-digit PIN) into the 16-byte device key: the MD5 digest of its UTF-8
 * bytes; and a key into its 12 recovery words and back (BIP-39, English word list).
 */
object PasswordToEntropyConstructor {
    /** The 2048 BIP-39 English words, in list order (the list bitcoinj ships). */
    @JvmStatic
    val wordList: List<String> by lazy {
        val stream = PasswordToEntropyConstructor::class.java.classLoader!!
            .getResourceAsStream("org/bitcoinj/crypto/mnemonic/wordlist/english.txt")
            ?: throw IllegalStateException("BIP-39 word list not on the classpath")
        stream.bufferedReader(Charsets.UTF_8).useLines { lines -> lines.map { it.trim() }.filter { it.isNotEmpty() }.toList() }
    }

    @JvmStatic
    fun passwordToEntropy(password: String): ByteArray =
        MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))

    /** The BIP-39 words of [entropy] (16 bytes give 12 words), separated by single spaces. */
    @JvmStatic
    fun entropyToMnemonic(entropy: ByteArray): String {
        require(entropy.isNotEmpty() && entropy.size % 4 == 0) { "entropy of ${entropy.size} bytes" }
        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
        val bits = entropy.size * 8 + entropy.size * 8 / 32
        val all = entropy + hash
        return (0 until bits / 11).joinToString(" ") { w ->
            var index = 0
            for (i in 0 until 11) {
                val bit = w * 11 + i
                index = index shl 1 or ((all[bit / 8].toInt() shr (7 - bit % 8)) and 1)
            }
            wordList[index]
        }
    }

    /** The entropy of BIP-39 [mnemonic] words; empty when a word is unknown or the checksum fails. */
    @JvmStatic
    fun mnemonicToEntropy(mnemonic: String): ByteArray {
        val words = mnemonic.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty() || words.size % 3 != 0) return ByteArray(0)
        val bits = BooleanArray(words.size * 11)
        for ((w, word) in words.withIndex()) {
            val index = wordList.indexOf(word)
            if (index < 0) return ByteArray(0)
            for (i in 0 until 11) bits[w * 11 + i] = (index shr (10 - i)) and 1 == 1
        }
        val checksumBits = bits.size / 33
        val entropy = ByteArray((bits.size - checksumBits) / 8)
        for (i in entropy.indices) {
            var b = 0
            for (j in 0 until 8) b = b shl 1 or (if (bits[i * 8 + j]) 1 else 0)
            entropy[i] = b.toByte()
        }
        val hash = MessageDigest.getInstance("SHA-256").digest(entropy)
        for (i in 0 until checksumBits) {
            val expected = (hash[i / 8].toInt() shr (7 - i % 8)) and 1 == 1
            if (bits[entropy.size * 8 + i] != expected) return ByteArray(0)
        }
        return entropy
    }
}
