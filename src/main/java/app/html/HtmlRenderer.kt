package app.html

import org.jsoup.nodes.Document

/**
 * HTML 渲染器
 *
 * 先对文档执行给定处理，再输出其 [Document.outerHtml]。
 */
object HtmlRenderer {
    /**
     * 对文档执行处理逻辑并输出最终 HTML 字符串
     *
     * @param document 待处理的 HTML 文档
     * @param action   对文档执行的处理逻辑
     * @return 处理后的完整 outerHtml 字符串
     */
    fun renderHtml(document: Document, action: (Document) -> Unit): String {
        // The action mutates the document in place, so it has to run before outerHtml is taken.
        action(document)
        return document.outerHtml()
    }
}
