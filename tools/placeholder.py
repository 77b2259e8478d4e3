#!/usr/bin/env python3
"""Writes placeholder images: one solid shape a PNG, no drawing.

usage: placeholder.py DIR NAME COLOR [WIDTH HEIGHT] [circle]
COLOR is RRGGBB or AARRGGBB; the default size is 48x48. "circle" makes a filled disc on a clear ground.
"""
import struct, sys, zlib


def png(path, argb, width, height, circle):
    a, r, g, b = argb
    rows = []
    for y in range(height):
        row = bytearray([0])
        for x in range(width):
            inside = not circle or (x - width / 2 + .5) ** 2 + (y - height / 2 + .5) ** 2 <= (min(width, height) / 2) ** 2
            row += bytes((r, g, b, a if inside else 0))
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))


if __name__ == '__main__':
    folder, name, color = sys.argv[1:4]
    color = ('FF' + color) if len(color) == 6 else color
    argb = tuple(int(color[i:i + 2], 16) for i in range(0, 8, 2))
    size = [int(v) for v in sys.argv[4:6]] if len(sys.argv) > 5 else [48, 48]
    png('%s/%s.png' % (folder, name), argb, size[0], size[1], 'circle' in sys.argv[4:])
