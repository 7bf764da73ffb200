/*
 * Two Markdown helpers. renderMarkdown builds a new Markwon instance on each call, adding a link
 * callback plugin when one is given. When attachments are passed it also adds image and
 * strikethrough plugins and swaps each attachment's resourceId for its url before rendering.
 * markdownToPlainText strips Markdown syntax through a fixed chain of regex replacements, where
 * earlier steps clear text that later patterns would otherwise misread.
 */
package com.galrebex.Technician_Companion_App.ui

import android.content.Context
import android.widget.TextView
import com.galrebex.Technician_Companion_App.data.entities.Attachment
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.image.ImagesPlugin

fun renderMarkdown(context: Context, textView: TextView, text: String, images: List<Attachment>? = null, resolveLink: ((link: String) -> Unit)? = null) {
    // Shadows the parameter so the attachment substitutions below can reassign it.
    var text = text

    val markwonBuilder = Markwon.builder(context)

    if (resolveLink != null) {
        markwonBuilder.usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // A clicked link is handed only to the callback, in place of Markwon's default
                // link handling.
                builder.linkResolver(LinkResolver { view, link -> resolveLink(link) })
            }
        })
    }

    if (images != null)
    {
        markwonBuilder.usePlugin(ImagesPlugin.create())
        // Strikethrough rendering is registered only when images is non-null.
        markwonBuilder.usePlugin(StrikethroughPlugin.create())

        for (i in images) {
            // Plain text replace, so every occurrence is swapped; with resourceId R and url U,
            // "![](R)" becomes "![](U)", and a bare R elsewhere in the text changes too.
            text = text.replace(i.resourceId, i.url)
        }
    }

    val markwon = markwonBuilder.build()

    markwon.setMarkdown(textView,text)
}

private val regexHeader1 = Regex("\\n={2,}")
private val regexHeader2 = Regex("^#{1,}\\s+", RegexOption.MULTILINE)
private val regexDivider = Regex("^-{3,}", RegexOption.MULTILINE)
private val regexStrike = Regex("~~")
/**
 * The \1 backreference makes the closing fence match the opening one's length, and without
 * DOT_MATCHES_ALL a fenced span is matched only within one line.
 */
private val regexCode = Regex("(`{3,})(.*?)\\1", RegexOption.MULTILINE)
private val regexHTML = Regex("<(.*?)>")
private val regexEmph = Regex("([\\*_]{1,3})(\\S.*?\\S{0,1})\\1")
private val regexNote1 = Regex("\\[\\^.+?\\](\\: .*?$)?")
private val regexNote2 = Regex("\\s{0,2}\\[.*?\\]: .*?$")
private val regexImage = Regex("\\!\\[(.*?)\\]\\s?[\\[\\(].*?[\\]\\)]")
private val regexLink = Regex("\\[(.*?)\\][\\[\\(].*?[\\]\\)]")
private val regexQuote = Regex(">\\s*")

fun markdownToPlainText(markdown: String): String {
    // A setext underline is collapsed, so "Title\n===" becomes "Title\n".
    val replace1 = regexHeader1.replace(markdown,"\n")
    val replace2 = regexHeader2.replace(replace1, "")
    val replace3 = regexDivider.replace(replace2, "")
    val replace4 = regexStrike.replace(replace3, "")
    val replace5 = regexCode.replace(replace4) { value-> value.groupValues[2]}
    val replace6 = regexHTML.replace(replace5, "")
    val replace7 = regexEmph.replace(replace6) { value-> value.groupValues[2]}
    // A second pass unwraps nested emphasis: "**_x_**" first becomes "_x_", then "x".
    val replace8 = regexEmph.replace(replace7) { value-> value.groupValues[2]}
    val replace9 = regexNote1.replace(replace8, "")
    val replace10 = regexNote2.replace(replace9, "")
    // Images must go before links, or regexLink would match the "[alt](src)" inside "![alt](src)"
    // and leave "!alt".
    val replace11 = regexImage.replace(replace10) { value-> value.groupValues[1]}
    val replace12 = regexLink.replace(replace11) { value-> value.groupValues[1]}
    // HTML tags were already removed, so remaining ">" plus any following whitespace is treated as
    // a quote marker and replaced with two spaces.
    val replace13 = regexQuote.replace(replace12, "  ")
    return replace13
}
