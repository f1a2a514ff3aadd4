package serialization

import jsonformat.JsonFormat

/**
 * The format that a converter serializes with; kind 13 is the API's JSON.
 */
class FormatSerializer(val format: JsonFormat, val kind: Int)
