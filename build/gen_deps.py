import sys
# closure file -> <dependency> XML lines, every one with a wildcard exclusion (the list is complete)
skip = {'org.jetbrains.kotlin:kotlin-stdlib'}
for line in open(sys.argv[1]):
    g, a, v, p = line.strip().split(':')
    if p == 'pom' or f'{g}:{a}' in skip: continue
    t = '<type>aar</type>' if p == 'aar' else ''
    print(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
