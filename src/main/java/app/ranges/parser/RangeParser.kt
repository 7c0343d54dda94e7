/*
 * Splits a token list into ranges: recognised constructs, delimited spans or links, go into a
 * ParsedRanges as entries or matches, and the other tokens are grouped into runs of consecutive
 * indices stored as plain ranges. RangeParser picks one of four scanners by mode; each walks a
 * TokenCursor, and when a construct fails to match, its first token is treated as plain and
 * scanning moves on one token. rangeLength lets the regular scanner pair delimiters of equal
 * width.
 */
package app.ranges.parser

import common.AdSlotState
import common.ParsedRanges
import fallbackmatch.FallbackLinkMatcher
import intervals.RangeSpan
import linkmatch.LinkMatcher
import parsing.RangeEntry
import parsing.RangeParseStrategy
import parsing.TokenCursorImpl
import scanning.TokenCursor
import tokentypes.RangeTokens

/**
 * In parse, modes 0, 1 and 2 each have their own scanner, and any other value gets the image link
 * scanner.
 */
class RangeParser(@JvmField val mode: Int) : RangeParseStrategy {

    override fun parse(textView: AdSlotState, tokens: List<*>): ParsedRanges = when (mode) {
        0 -> regularParser(textView, tokens)
        1 -> channelParser(textView, tokens)
        2 -> linkRangeParser(textView, tokens)
        else -> imageLinkRangeParser(textView, tokens)
    }

    companion object {
        // Span length at the cursor, less the escape marks of an escaped delimiter.
        @JvmStatic
        fun rangeLength(cursor: TokenCursor, opening: Boolean): Int {
            // Escaped delimiters lose 2 when opening and 1 when closing. Example: an escaped
            // opening spanning 10 to 13 gives 3 - 2 = 1, matching a plain closing delimiter
            // spanning 20 to 21 (length 1).
            val escapeOffset = if (cursor.current() == RangeTokens.escapedDelimiter) (if (opening) 2 else 1) else 0
            return cursor.span(0).end - cursor.span(0).start - escapeOffset
        }
    }
}

private fun regularParser(textView: AdSlotState, tokens: List<*>): ParsedRanges {
    val spans = ParsedRanges(4)

    val plainGaps = mutableListOf<RangeSpan>()
    // -239 marks that no plain token has been seen and no run is open, so the first plain token
    // opens a run without adding a range.
    var currentTokenIndex = -239
    var plainStart = -239
    var cursor: TokenCursor = TokenCursorImpl(textView, tokens)

    while (cursor.current() != null) {
        val isStartToken = cursor.current() == RangeTokens.delimiter || cursor.current() == RangeTokens.escapedDelimiter
        val startIndex = cursor.index

        if (isStartToken) {
            val startCursor: TokenCursor = cursor.advance()
            val startRangeLength = RangeParser.rangeLength(cursor = cursor, opening = true)
            var endCursor: TokenCursor? = startCursor

            // Looks for a closing delimiter of the same length.
            while (endCursor != null) {
                // Running out of tokens leaves the opening delimiter unmatched; it then falls
                // through and is treated as a plain token.
                if (endCursor.current() == null) {
                    endCursor = null
                } else if ((endCursor.current() == RangeTokens.delimiter || endCursor.current() == RangeTokens.escapedDelimiter) &&
                    RangeParser.rangeLength(cursor = endCursor, opening = false) == startRangeLength
                ) {
                    break
                } else {
                    endCursor = endCursor.advance()
                }
            }

            if (endCursor != null) {
                // End is the closing index plus one, so the entry reaches just past the closing
                // delimiter; tokens inside are skipped and never join a plain run.
                val tokenSpan = RangeSpan(startIndex, endCursor.index + 1, 1)
                spans.nodes.add(RangeEntry(tokenSpan, RangeTokens.delimitedSpan))

                cursor = endCursor.advance()
                continue
            }
        }

        // A plain token that does not follow the previous plain one closes the open run and starts
        // another. Example: plain 0, delimited 1 to 3, plain 4 and 5 give plain ranges (0, 0) and
        // (4, 5); plain ranges keep the last index itself, unlike entries.
        if (currentTokenIndex + 1 != startIndex) {
            if (plainStart != -239) plainGaps.add(element = RangeSpan(plainStart, currentTokenIndex, 1))
            plainStart = startIndex
        }

        cursor = cursor.advance()
        currentTokenIndex = startIndex
    }

    // Closes the last open run; with no plain tokens plainGaps stays empty.
    if (plainStart != -239) plainGaps.add(element = RangeSpan(plainStart, currentTokenIndex, 1))
    spans.setPlainRanges(plainGaps)

    return spans
}

private fun channelParser(textView: AdSlotState, tokens: List<*>): ParsedRanges {
    val spans = ParsedRanges(4)
    val plainGaps = mutableListOf<RangeSpan>()

    var lastProcessedIndex = -239
    var plainStart = -239
    var cursor: TokenCursor = TokenCursorImpl(textView, tokens)

    while (cursor.current() != null) {
        val tokenIndex = cursor.index
        // A prefix counts only when the next token starts an anchor; matching then starts after
        // the prefix, LinkMatcher first and FallbackLinkMatcher only if it finds nothing.
        val isLikelyAnchor = cursor.current() == RangeTokens.anchorPrefix && cursor.lookahead() == RangeTokens.anchorStart

        if (isLikelyAnchor) {
            val parsedAnchor = LinkMatcher.match(cursor.advance()) ?: FallbackLinkMatcher.match(cursor.advance())
            if (parsedAnchor != null) {
                val anchorEnd = parsedAnchor.endCursor

                // Starts at the index read before matching, so the entry covers the prefix as well
                // as the anchor; the match itself is also kept through addMatch.
                spans.nodes.add(RangeEntry(RangeSpan(tokenIndex, anchorEnd.index + 1, 1), RangeTokens.prefixedAnchor))
                spans.addMatch(parsedAnchor)
                cursor = anchorEnd.advance()
                continue
            }
        }

        val isSequenceContinued = lastProcessedIndex + 1 == tokenIndex
        if (!isSequenceContinued) {
            if (plainStart != -239) {
                plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
            }
            plainStart = tokenIndex
        }

        cursor = cursor.advance()
        lastProcessedIndex = tokenIndex
    }

    if (plainStart != -239) plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
    spans.setPlainRanges(plainGaps)

    return spans
}

private fun linkRangeParser(textView: AdSlotState, tokens: List<*>): ParsedRanges {
    val spans = ParsedRanges(4)
    val plainGaps = mutableListOf<RangeSpan>()

    var lastProcessedIndex = -239
    var plainStart = -239
    var cursor: TokenCursor = TokenCursorImpl(textView, tokens)

    while (cursor.current() != null) {
        // No prefix is needed here, and a match is only passed to addMatch; no RangeEntry node is
        // added for it.
        val isLikelyAnchor = cursor.current() == RangeTokens.anchorStart

        if (isLikelyAnchor) {
            val parsedAnchor = LinkMatcher.match(cursor)
            if (parsedAnchor != null) {
                // Resumes after the anchor's end, so its tokens never join a plain run and the
                // next plain token opens a new one.
                cursor = parsedAnchor.endCursor.advance()
                spans.addMatch(parsedAnchor)
                continue
            }
        }

        val tokenIndex = cursor.index
        val isSequenceContinued = lastProcessedIndex + 1 == tokenIndex
        if (!isSequenceContinued) {
            if (plainStart != -239) {
                plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
            }
            plainStart = tokenIndex
        }

        cursor = cursor.advance()
        lastProcessedIndex = tokenIndex
    }

    if (plainStart != -239) plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
    spans.setPlainRanges(plainGaps)

    return spans
}

private fun imageLinkRangeParser(textView: AdSlotState, tokens: List<*>): ParsedRanges {
    val spans = ParsedRanges(4)
    val plainGaps = mutableListOf<RangeSpan>()

    var lastProcessedIndex = -239
    var plainStart = -239
    var cursor: TokenCursor = TokenCursorImpl(textView, tokens)

    while (cursor.current() != null) {
        val isLikelyAnchor = cursor.current() == RangeTokens.anchorStart

        if (isLikelyAnchor) {
            // Same loop as linkRangeParser, but only FallbackLinkMatcher is tried.
            val parsedAnchor = FallbackLinkMatcher.match(cursor)
            if (parsedAnchor != null) {
                cursor = parsedAnchor.endCursor.advance()
                spans.addMatch(parsedAnchor)
                continue
            }
        }

        val tokenIndex = cursor.index
        val isSequenceContinued = lastProcessedIndex + 1 == tokenIndex
        if (!isSequenceContinued) {
            if (plainStart != -239) {
                plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
            }
            plainStart = tokenIndex
        }

        cursor = cursor.advance()
        lastProcessedIndex = tokenIndex
    }

    if (plainStart != -239) plainGaps.add(element = RangeSpan(plainStart, lastProcessedIndex, 1))
    spans.setPlainRanges(plainGaps)

    return spans
}
